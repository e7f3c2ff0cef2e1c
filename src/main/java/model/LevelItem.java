package model;

/**
 * One quiz question from the "Quiz" array of the quiz document.
 */
public class LevelItem {
    public String question;
    public String answer;
    public String imageUrl;

    public LevelItem(String question, String answer, String imageUrl) {
        this.question = question;
        this.answer = answer;
        this.imageUrl = imageUrl;
    }
}
