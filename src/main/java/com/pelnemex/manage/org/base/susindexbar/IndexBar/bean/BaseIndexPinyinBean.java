package com.pelnemex.manage.org.base.susindexbar.IndexBar.bean;

/**
 * A list entry grouped by the first letter of its target text (for Chinese text, of its pinyin).
 * IndexBar.setmSourceDatas works out the letter (the index tag) of every entry that needs it and
 * sorts the list; SuspensionDecoration shows the tag above each group.
 */
public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;

    /** The text the entry is grouped and sorted by, e.g. a name. */
    public abstract String getTarget();

    /** False for entries that keep a tag set by hand (e.g. a pinned top entry). */
    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }
}
