package mtopsdk.invoke.lock;

/**
 * Representation of an interface lock-out
 */
/* package */ class LockedEntry {

    /**
     * key: interface lock key  
     */
    public String key;
    /**
     * lockStartTime: interface lock-out start time  
     */
    public long lockStartTime;

    /**
     * lockInterval: interface lock-out time interval 
     */
    public long lockInterval;

    /**
     * Interface lock information
     *
     * @param key interface lock key
     * @param lockStartTime interface lock-out start time
     * @param lockInterval interface lock-out time interval
     */
    public LockedEntry(String key, long lockStartTime, long lockInterval) {
        this.key = key;
        this.lockStartTime = lockStartTime;
        this.lockInterval = lockInterval;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LockedEntity [");
        sb.append("key=")
                .append(this.key);
        sb.append(", lockStartTime=")
                .append(this.lockStartTime);
        sb.append(", lockInterval=")
                .append(this.lockInterval);
        sb.append("]");
        return sb.toString();
    }
}
