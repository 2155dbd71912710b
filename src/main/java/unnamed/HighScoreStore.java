/*
 * Keeps five high scores as decimal strings, mirrored in records 1 to 5 of the record store
 * "HighScore". The single instance creates the store with five "0" records when it is missing,
 * then reads them into memory. submit inserts into the in-memory array and then rewrites all five
 * records. Scores are kept in ascending order, and "0" marks an empty slot, so empty slots stay at
 * the end.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class HighScoreStore {
    private static HighScoreStore instance;
    /**
     * getScores returns this same array, so callers see later inserts.
     */
    private String[] scores = new String[5];
    private RecordStore store;

    public static HighScoreStore getInstance() {
        if (instance == null) {
            instance = new HighScoreStore();
        }
        return instance;
    }

    private HighScoreStore() {
        ensureStore();
        loadScores();
    }

    private void ensureStore() {
        // Can be null when no record store exists yet.
        String[] records = RecordStore.listRecordStores();
        boolean found = false;
        if (records != null) {
            for (int i = 0; i <= records.length - 1; i++) {
                if (records[i].equals("HighScore")) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            try {
                store = RecordStore.openRecordStore("HighScore", true);
                for (int i = 1; i <= 5; i++) {
                    scores[i - 1] = "0";
                    // The length passed is the character count, which equals the byte count for
                    // digit strings.
                    store.addRecord(scores[i - 1].getBytes(), 0, scores[i - 1].length());
                }
                store.closeRecordStore();
            } catch (Exception ex) {
                // a failed write still closes the store
                try { store.closeRecordStore(); } catch (Exception e) {}
            }
        }
    }

    private void loadScores() {
        try {
            byte[] buffer = null;
            store = RecordStore.openRecordStore("HighScore", true);
            // Record IDs start at 1, so record i fills slot i-1.
            for (int i = 1; i <= store.getNumRecords(); i++) {
                buffer = store.getRecord(i);
                scores[i - 1] = new String(buffer, 0, buffer.length);
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("1" + " -" + ex.toString());
        }
    }

    /**
     * Returns 1 only when the score became the new first entry; otherwise it returns -1.
     */
    public int submit(long score) {
        int place = insertScore(score);
        try {
            store = RecordStore.openRecordStore("HighScore", false);
            for (int i = 1; i <= 5; i++) {
                store.setRecord(i, scores[i - 1].getBytes(), 0, scores[i - 1].length());
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            // a failed write still closes the store
            try { store.closeRecordStore(); } catch (Exception e) {}
        }
        return place;
    }

    /**
     * Example: with 30, 50, 0, 0, 0, a score of 40 passes 30, stops at 50 and gives 30, 40, 50, 0,
     * 0.
     */
    private int insertScore(long newScore) {
        for (int i = 0; i <= 4; i++) {
            long value = Integer.valueOf(scores[i]).longValue();
            // A zero slot is empty, so the search stops there whatever the score.
            if (newScore > value && value != 0) {
                continue;
            }
            // A score equal to a stored one is not inserted.
            if (newScore == value) {
                return -1;
            }
            // Shifts the later entries down one slot, dropping the last one.
            for (int j = 4; j >= i + 1; j--) {
                scores[j] = scores[j - 1];
            }
            scores[i] = Long.toString(newScore);
            if (i == 0) {
                return 1;
            }
            return -1;
        }
        return -1;
    }

    public String[] getScores() {
        return scores;
    }

    public String getTopScore() {
        return scores[0];
    }

    public String getLowestScore() {
        return scores[4];
    }
}
