/*
 * Final per-stream values read by FrameSeekMap: timeScale acts as samples per second in its time
 * conversions, and bytesPerFrame as the fixed byte size of every frame.
 */
package app.seek;

public final class SeekSegmentInfo {
   public final int channelCount;
   public final int timeScale;
   public final int bytesPerFrame;
   public final int bitrate;
   public final byte[] codecData;

   public SeekSegmentInfo(int format, int channelCount, int timeScale, int dataRate, int bytesPerFrame, int bitrate, byte[] codecData) {
      this.channelCount = channelCount;
      this.timeScale = timeScale;
      this.bytesPerFrame = bytesPerFrame;
      this.bitrate = bitrate;
      this.codecData = codecData;
   }
}
