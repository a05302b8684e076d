/*
 * Carries one result row as plain fields set and read through getters and setters, with no checks
 * on the values.
 */
package it.words.search.Database;

/**
 * One row of RISULTATI: the best result of a level in a category.
 */
public class Result {

    /**
     * Text, as in the livello TEXT column; GameActivity stores the level number as its decimal
     * string.
     */
    private String level;
    private int star;
    private String categoria;
    /**
     * Seconds taken, as GameActivity works it out when the puzzle is finished.
     */
    private long time;
    private int points;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
