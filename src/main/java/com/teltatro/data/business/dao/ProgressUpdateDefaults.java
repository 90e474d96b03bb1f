/*
 * Fills in a default updatedAtSec and then forwards to the DailyQuestDao update. Bit 0x10 marks
 * the fifth value argument and 0x20 the sixth, which are each updatedAtSec's position; the other
 * arguments pass through unchanged.
 */
package com.teltatro.data.business.dao;

public final class ProgressUpdateDefaults {
  public static void updateProgressWithDefaults(DailyQuestDao _this, String id, String period,
      int progress, int target, long updatedAtSec, int $mask, Object $handler) {
    // A set mask bit means the argument was omitted; it defaults to the current time in seconds.
    if (($mask & 0x10) != 0) {
      updatedAtSec = (System.currentTimeMillis() / 1000);
    }
    // A non-null handler always throws, so the DAO method is only reached when it is null.
    if ($handler != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateProgress");
    } else {
      _this.updateProgress(id,period,progress,target,updatedAtSec);
    }
  }

  public static void updateProgressAndTargetWithDefaults(DailyQuestDao _this, String id,
      String period, int progress, int target, int count, long updatedAtSec, int $mask,
      Object $handler) {
    // Here count moves updatedAtSec to the sixth position, hence 0x20. Integer division truncates,
    // for example 1234567 ms becomes 1234 s.
    if (($mask & 0x20) != 0) {
      updatedAtSec = (System.currentTimeMillis() / 1000);
    }
    if ($handler != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateProgressAndTarget");
    } else {
      _this.updateQuestProgress(id,period,progress,target,count,updatedAtSec);
    }
  }
}
