/*
 * Empty base type that StreakMissionBody extends as its mission body.
 */
package com.teltatro.data.bean.unproguard.mission;

public class BaseMissionBody {
}
