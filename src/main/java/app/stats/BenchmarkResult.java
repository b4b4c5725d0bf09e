package app.stats;

/**
 * The benchmark section of a report: runtime seconds per round, the number of rounds and each
 * round's measured hashrate.
 */
public final class BenchmarkResult {
    public int runtime;
    public int iteration;
    public long[] hashrates;

    public BenchmarkResult(int roundCount) {
        this.hashrates = new long[roundCount];
    }
}
