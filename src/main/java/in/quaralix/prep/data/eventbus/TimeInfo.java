package in.quaralix.prep.data.eventbus;

/** The live class timer's remaining time, "HH:mm:ss". */
public class TimeInfo {
    private final String time;

    public TimeInfo(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
