/*
 * Keeps pending leaderboard scores, achievement-done flags and pending achievement increments in
 * one SharedPreferences file. Each key is the given id plus a suffix ("s", "d", "i"), so the three
 * kinds stored for one id never overwrite each other. getInstance must be called first, since it
 * alone sets the static pref and editor that every method uses.
 */
package it.words.search.Game;

import android.content.Context;
import android.content.SharedPreferences;

//singleton for achievement and Sharedpref
public class GameManager {
    public static GameManager GameManager;
    private static final String PREF_NAME = "AppPref";
    static SharedPreferences.Editor editor;
    static SharedPreferences pref;


    /**
     * Only the Context from the first call is used; every later call returns the same instance.
     */
    public static GameManager getInstance(Context c) {
        if (GameManager == null) {
            GameManager = new GameManager();
            pref = c.getSharedPreferences(PREF_NAME, 0);
            editor = pref.edit();
            editor.apply();
        }
        return GameManager;
    }

    public void UpdateLeaderboardPendingScore(String leaderboardId, int newScore) {
        int currentPendingScore = GetLeaderboardPendingScore(leaderboardId);

        // Adds to what is already pending: 30 stored plus newScore 20 saves 50, until
        // ResetLeaderboardPendingScore sets it back to 0.
        editor.putInt(leaderboardId + "s", currentPendingScore + newScore);
        editor.apply();
    }

    public int GetLeaderboardPendingScore(String leaderboardId) {
        return pref.getInt(leaderboardId + "s", 0);
    }

    public void ResetLeaderboardPendingScore(String leaderboardId) {
        editor.putInt(leaderboardId + "s", 0);
        editor.apply();

    }


    public void SetAchivementDone(String achievementId) {
        editor.putBoolean(achievementId + "d", true).apply();


    }


    public boolean isAchivementDone(String achievementId) {

        //cerca se c'è un risultato
        return pref.getBoolean(achievementId + "d", false);

    }


    public int getPendingIncrement(String achievementId) {

        return pref.getInt(achievementId + "i", 0);

    }

    public void UpdatePendingIncrement(String achievementId, int inc) {

        // Accumulates like the score: a stored 2 plus inc 3 saves 5.
        final int totalIncrement = getPendingIncrement(achievementId) + inc;

        editor.putInt(achievementId + "i", totalIncrement);
        editor.apply();

    }

    public void ResetPendingincrement(String achievementId) {

        editor.putInt(achievementId + "i", 0);
        editor.apply();


    }


}
