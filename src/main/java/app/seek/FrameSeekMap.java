/*
 * Seek map for data laid out as equal-sized frames: byte position and time both follow linearly
 * from a frame index, so seeking needs no index table. Frame count and duration are fixed at
 * construction, and each seek target index is passed through MediaUtil.constrainValue with the
 * bounds 0 and frameCount - 1.
 */
package app.seek;

import app.extractor.SeekMap;
import app.extractor.SeekPoint;
import app.media.MediaUtil;

public final class FrameSeekMap implements SeekMap {
   public final SeekSegmentInfo segmentInfo;
   public final int samplesPerFrame;
   public final long dataStartPosition;
   public final long frameCount;
   public final long durationUs;

   public FrameSeekMap(SeekSegmentInfo segmentInfo, int samplesPerFrame, long dataStartPosition, long dataEndPosition) {
      this.segmentInfo = segmentInfo;
      this.samplesPerFrame = samplesPerFrame;
      this.dataStartPosition = dataStartPosition;
      // Integer division drops a trailing partial frame, e.g. 1660 data bytes at 33 bytes per
      // frame give 50 frames.
      this.frameCount = (dataEndPosition - dataStartPosition) / (long)segmentInfo.bytesPerFrame;
      this.durationUs = this.indexToTimeUs(this.frameCount);
   }

   public final long indexToTimeUs(long frameIndex) {
      return MediaUtil.scaleLargeTimestamp(frameIndex * (long)this.samplesPerFrame, 1000000L, (long)this.segmentInfo.timeScale);
   }

   @Override
   public boolean isSeekable() {
      return true;
   }

   @Override
   public SeekMap.SeekPoints getSeekPoints(long timeUs) {
      // Example with timeScale 8000, 160 samples per frame, 33 bytes per frame and data starting
      // at 100: 505000 us gives index 25 (integer division), position 925 and time 500000 us. A
      // second point for frame 26, at position 958 and 520000 us, is then added.
      long frameIndex = MediaUtil.constrainValue(this.segmentInfo.timeScale * timeUs / ((long)this.samplesPerFrame * 1000000L), 0L, this.frameCount - 1L);
      long position = (long)this.segmentInfo.bytesPerFrame * frameIndex + this.dataStartPosition;
      long seekTimeUs = this.indexToTimeUs(frameIndex);
      SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
      // Offer the following frame as well when the target lies after the found one.
      if (seekTimeUs < timeUs && frameIndex != this.frameCount - 1L) {
         long nextIndex = frameIndex + 1L;
         long nextPosition = (long)this.segmentInfo.bytesPerFrame * nextIndex + this.dataStartPosition;
         long nextTimeUs = this.indexToTimeUs(nextIndex);
         SeekPoint nextSeekPoint = new SeekPoint(nextTimeUs, nextPosition);
         return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
      }
      return new SeekMap.SeekPoints(seekPoint);
   }

   @Override
   public long getDurationUs() {
      return this.durationUs;
   }
}
