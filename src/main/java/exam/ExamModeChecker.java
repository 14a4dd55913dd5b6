package exam;

/**
 * Tells whether the app runs in examination (store review) mode, in which no ad is requested.
 * This build is not under review.
 */
public class ExamModeChecker {

    public boolean isExamMode() {
        return false;
    }
}
