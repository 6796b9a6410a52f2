/*
 * The AppConfig of the SMS (message) account, built by ConfigLoader.
 */
package com.zenvafen.api.message;

public class MessageConfig extends AppConfig {

}
