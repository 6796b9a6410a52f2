/*
 * Declares read-only book content queries, each taking a book id: sentence and word counts,
 * pictures, and sentence and word rows for checking. The editor_-prefixed methods mirror the plain
 * ones one for one.
 */
package com.zenvafen.api.dao.PackageHelp;

import com.zenvafen.api.dto.BookPicture;

import java.util.HashMap;
import java.util.List;

public interface PackageHelpDao {
    Integer sentenceCount(Integer bookId) throws Exception;

    Integer wordCount(Integer bookId) throws Exception;

    List<BookPicture> picUnderBook(Integer bookId) throws Exception;

    List<HashMap> getAllSentsByBookIdForCheck(Integer bookId) throws Exception;

    List<HashMap> getAllWordsByBookIdForCheck(Integer bookId) throws Exception;

    Integer editor_sentenceCount(Integer bookId) throws Exception;

    Integer editor_wordCount(Integer bookId) throws Exception;

    List<BookPicture> editor_picUnderBook(Integer bookId) throws Exception;

    List<HashMap> getEditor_AllSentsByBookIdForCheck(Integer bookId) throws Exception;

    List<HashMap> getEditor_AllWordsByBookIdForCheck(Integer bookId) throws Exception;
}
