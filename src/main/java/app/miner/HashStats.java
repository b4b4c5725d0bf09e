package app.miner;

/**
 * Hashrates are ints; all stay 0 when the hashes object is missing.
 */
public final class HashStats {
    public int hashrate;
    public int avgHashrateShort;
    public int avgHashrateMedium;
    public int avgHashrateLong;
}
