/*
 * Empty base type that MissionLevels extends; it declares no members.
 */
package com.teltatro.data.bean.unproguard.mission;

public class BaseMissionLevels {
}
