/*
 * Holds one question and its answer as strings, both readable and writable and null until set.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class Faq {
    private String question;
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
