public abstract class FrameTimer {
    private long elapsed;
    private int period;
    public int steps;

    public FrameTimer(int period) {
        this.period = period;
    }

    // Counts whole periods passed and keeps the remainder for the next call
    private void advance(long delta) {
        this.steps = (int) (delta + this.elapsed) / this.period;
        this.elapsed += delta - this.steps * this.period;
    }

    public boolean update(long delta) {
        this.advance(delta);
        return false;
    }
}
