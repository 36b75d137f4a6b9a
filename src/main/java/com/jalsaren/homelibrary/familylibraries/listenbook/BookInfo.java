/*
 * Holds one book's details, its chapter list and the saved listening position, and picks the
 * chapter that playback should use. buildChapter replaces the chapter list with entries made from
 * catalogue rows. getCurrentChapter looks up progressChapterId through getChapterById and falls
 * back to the first chapter when that lookup finds nothing. Each ChapterInfo also carries a url
 * and a progress value, which callers set later through its setters.
 */
package com.jalsaren.homelibrary.familylibraries.listenbook;

import com.jalsaren.homelibrary.bean.CatalogueBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The book being listened to: its details, its chapters (built from the chapter list) and the
 * chapter in progress. Serializable so BasePlayReceiver can hand it on in a broadcast.
 */
public class BookInfo implements Serializable {
    private String bookId;
    private String author;
    private String bookCover;
    private String bookName;
    private int chapterCount;
    private String progressChapterId;
    private int chapterListenedProgress;
    /**
     * Starts empty and non-null, and no code here reassigns it. getChapters returns this same
     * list, so a caller's edits to that list change the book.
     */
    private List<ChapterInfo> chapters = new ArrayList<>();

    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getBookCover() { return bookCover; }
    public void setBookCover(String bookCover) { this.bookCover = bookCover; }
    public String getBookName() { return bookName; }
    public void setBookName(String bookName) { this.bookName = bookName; }
    public int getChapterCount() { return chapterCount; }
    public void setChapterCount(int chapterCount) { this.chapterCount = chapterCount; }
    public String getProgressChapterId() { return progressChapterId; }
    public void setProgressChapterId(String progressChapterId) { this.progressChapterId = progressChapterId; }
    public int getChapterListenedProgress() { return chapterListenedProgress; }
    public void setChapterListenedProgress(int chapterListenedProgress) { this.chapterListenedProgress = chapterListenedProgress; }
    public List<ChapterInfo> getChapters() { return chapters; }

    /** The chapter with progressChapterId, or the first chapter when there is no such chapter. */
    public ChapterInfo getCurrentChapter() {
        // Example: with chapters "1", "2" and "3", progressChapterId "2" gives chapter "2". "9" or
        // null gives chapter "1". With no chapters at all the result is null.
        ChapterInfo chapter = getChapterById(progressChapterId);
        return chapter != null || chapters.isEmpty() ? chapter : chapters.get(0);
    }

    public ChapterInfo getChapterById(String chapterId) {
        for (ChapterInfo chapter : chapters) {
            // Ids made by buildChapter come from String.valueOf and are never null, so equals can
            // be called on them. A null chapterId argument matches nothing.
            if (chapter.getChapterId().equals(chapterId)) return chapter;
        }
        return null;
    }

    /** Replaces the chapters with one ChapterInfo per catalogue entry, keyed by chapteridx. */
    public void buildChapter(List<CatalogueBean.ResponseBean> list) {
        // Clearing comes before the null check, so a null list leaves the book with no chapters
        // rather than with stale ones.
        chapters.clear();
        if (list == null) return;
        for (CatalogueBean.ResponseBean bean : list) {
            ChapterInfo chapter = new ChapterInfo();
            // The id is the catalogue index as text, so index 12 becomes "12". progressChapterId
            // must hold that same text for getChapterById to match it.
            chapter.chapterId = String.valueOf(bean.getChapteridx());
            chapter.chaptername = bean.getChaptername();
            chapter.timenum = bean.getTimenum();
            chapters.add(chapter);
        }
    }

    /**
     * One chapter. buildChapter fills the id, name and duration, and leaves url null and progress
     * 0 until their setters are called.
     */
    public static class ChapterInfo implements Serializable {
        private String chapterId;
        private String chaptername;
        private String timenum;
        private String url;
        private int progress;

        public String getChapterId() { return chapterId; }
        public String getChaptername() { return chaptername; }
        /** "mm:ss" or "HH:mm:ss". */
        public String getTimenum() { return timenum; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public int getProgress() { return progress; }
        public void setProgress(int progress) { this.progress = progress; }
    }
}
