/*
 * Implements PackageHelpDao with one MyBatis statement per method, each taking the book id as its
 * only parameter. The plain and editor_ variants differ only in the statement id they name. Rows
 * for checking come back as raw HashMaps whose keys are the column labels the mapped statement
 * produces.
 */
package com.zenvafen.api.dao.PackageHelp;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.BookPicture;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class PackageHelpDaoImpl extends BaseDao implements PackageHelpDao{
    public PackageHelpDaoImpl() throws Exception {
    }

    /**
     * Binds this DAO to a session the caller owns; the class neither commits nor closes it.
     */
    public PackageHelpDaoImpl(SqlSession sqlSession) throws Exception {
        super.sqlSession = sqlSession;
    }

    @Override
    public Integer sentenceCount(Integer bookId) throws Exception {
        // The 0 initializer is always overwritten, so when selectOne finds no row this returns
        // null, not 0.
        Integer sentCount = 0;
        sentCount = sqlSession.<Integer>selectOne("getSentCountByBook", bookId);
        return sentCount;
    }

    @Override
    public Integer wordCount(Integer bookId) throws Exception {
        Integer wordCount = 0;
        wordCount = sqlSession.<Integer>selectOne("getWordCountByBook", bookId);
        return wordCount;
    }

    @Override
    public List<BookPicture> picUnderBook(Integer bookId) throws Exception {
        // selectList returns an empty list, never null, when the book has no matching rows.
        List<BookPicture> bookPictures = sqlSession.<BookPicture>selectList("getBookPictureByBook",bookId);
        return bookPictures;
    }

    @Override
    public List<HashMap> getAllSentsByBookIdForCheck(Integer bookId) throws Exception {
        // Each element is an untyped HashMap, so callers must read values by the column labels the
        // statement defines.
        return sqlSession.<HashMap>selectList("getAllSentsByBookIdForCheck",bookId);
    }

    @Override
    public List<HashMap> getAllWordsByBookIdForCheck(Integer bookId) throws Exception {
        return sqlSession.<HashMap>selectList("getAllWordsByBookIdForCheck",bookId);
    }

    @Override
    public Integer editor_sentenceCount(Integer bookId) throws Exception {
        Integer sentCount = 0;
        // Same as sentenceCount: a missing row gives null, because the 0 is replaced by the
        // selectOne result.
        sentCount = sqlSession.<Integer>selectOne("getEditor_SentCountByBook", bookId);
        return sentCount;
    }

    @Override
    public Integer editor_wordCount(Integer bookId) throws Exception {
        Integer wordCount = 0;
        // A missing row gives null here too, since the initial 0 is never returned.
        wordCount = sqlSession.<Integer>selectOne("getEditor_WordCountByBook", bookId);
        return wordCount;
    }

    @Override
    public List<BookPicture> editor_picUnderBook(Integer bookId) throws Exception {
        List<BookPicture> bookPictures = sqlSession.<BookPicture>selectList("getEditor_BookPictureByBook",bookId);
        return bookPictures;
    }

    @Override
    public List<HashMap> getEditor_AllSentsByBookIdForCheck(Integer bookId) throws Exception {
        return sqlSession.<HashMap>selectList("getEditor_AllSentsByBookIdForCheck",bookId);
    }

    @Override
    public List<HashMap> getEditor_AllWordsByBookIdForCheck(Integer bookId) throws Exception {
        return sqlSession.<HashMap>selectList("getEditor_AllWordsByBookIdForCheck",bookId);
    }
}
