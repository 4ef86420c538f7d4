/*
 * A worker result that carries output data, which the constructor here always sets to the shared
 * WorkData.EMPTY. Equality, hashing and printing all depend on that data alone.
 */
package app.core;

public final class FailureResult extends WorkerResult {
    public final WorkData outputData;

    public FailureResult() {
        this.outputData = WorkData.EMPTY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check means a FailureResult equals only another FailureResult, never
        // another WorkerResult kind that holds the same data.
        if (o == null || FailureResult.class != o.getClass()) {
            return false;
        }
        FailureResult other = (FailureResult) o;
        return this.outputData.equals(other.outputData);
    }

    @Override
    public final int hashCode() {
        // Adding the class name's hash times 31 moves this hash away from the bare hash of the
        // output data.
        return this.outputData.hashCode() + (FailureResult.class.getName().hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + this.outputData + '}';
    }
}
