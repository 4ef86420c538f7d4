/*
 * Status that has only a string form. Code 0 prints IN_PROGRESS, and any other code, negatives
 * included, prints SUCCESS.
 */
package app.core;

public final class TaskStatus extends AnimationSpecs {
    public final int code;

    public TaskStatus(int i) {
        super();
        this.code = i;
    }

    @Override
    public final String toString() {
        String status;
        switch (this.code) {
            case 0:
                status = "IN_PROGRESS";
                break;

            default:
                status = "SUCCESS";
                break;
        }
        return status;
    }
}
