package com.xm.ark.support.functions.idiom_answer.data;

import java.util.List;

/**
 * An idiom with its blanks shown as {@link #BLANK}, and the characters to fill them from.
 */
public class IdiomSubject {

    /**
     * Each blank in text is one BLANK character. For example, two BLANKs need two fills before the
     * idiom is sent.
     */
    public static final char BLANK = '□';

    private final int id;
    private final String text;
    /**
     * The list is kept as given, not copied.
     */
    private final List<String> candidates;

    public IdiomSubject(int id, String text, List<String> candidates) {
        this.id = id;
        this.text = text;
        this.candidates = candidates;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<String> getCandidates() {
        return candidates;
    }
}
