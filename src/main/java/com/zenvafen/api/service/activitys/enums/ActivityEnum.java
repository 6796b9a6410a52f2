/*
 * Maps each activity key to a single shared handler instance that is created once when the enum
 * loads. The constructor takes SpellMagicActicity, so only that class or its subclasses can be
 * registered here.
 */
package com.zenvafen.api.service.activitys.enums;

import com.zenvafen.api.service.activitys.BaseActivity;
import com.zenvafen.api.service.activitys.impls.SpellMagicActicity;
import com.zenvafen.api.service.activitys.impls.SpellMagicForOneChildActivity;

public enum ActivityEnum {

    SpellMagic("spellmagic", new SpellMagicActicity()),
    SpellMagicForOneChild("SpellMagicForOneChild", new SpellMagicForOneChildActivity());

    private String name;
    private BaseActivity baseActivity;

    private ActivityEnum(String name, SpellMagicActicity baseActivity) {
        this.name = name;
        this.baseActivity = baseActivity;
    }

    /**
     * valueOf matches the constant's declared identifier (for example "SpellMagicForOneChild"),
     * not the name field, so "spellmagic" throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public BaseActivity getBaseActivity(String name){
       ActivityEnum activityEnum=valueOf(name);
        return  activityEnum.getBaseActivity();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }
}
