package model;

/**
 * One row of the "Level" array: its label and its number of questions.
 */
public class LevelModel {
    public String levelNumber;
    public int number;

    public LevelModel(String levelNumber, int number) {
        this.levelNumber = levelNumber;
        this.number = number;
    }
}
