/*
 * Mutable record of one swarm: its evolution stage, member ids, current hunt target and
 * encirclement progress. Most members are plain getters and setters over private fields. startHunt
 * and clearHunt are the grouped entry points: the first sets the hunt target, position and start
 * tick together, and the second wipes hunt and encirclement data in one call. A second, separate
 * stage-0 hunt flag has its own start and clear methods and is not touched by the main hunt
 * methods.
 */
package com.selbevo.swarm;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_243;

public class SwarmState extends SwarmStateConstants {
  private int stage = 0;
  private int huntFailCount = 0;
  private int shakeTicks = 0;
  /**
   * getMembers returns this set itself, so callers' changes alter the swarm directly; adding an
   * existing id leaves the count unchanged.
   */
  private Set<UUID> members = new HashSet<>();
  private UUID targetId = null;
  private class_243 lastKnownPos = null;
  private boolean huntActive = false;
  private long huntStartTick = 0L;
  private boolean stage0HuntActive = false;
  private long stage0HuntStart = 0L;
  private int encircleRadius = 0;
  private int encirclePhase = 0;
  private int encircleHoldTimer = 0;
  private double encircleClosingRadius = 0;
  /**
   * Starts as an empty immutable map; setEncircleSlots stores the caller's map reference as given.
   */
  private Map<UUID, Integer> encircleSlots = java.util.Collections.emptyMap();
  private int encircleSlotCount = 0;
  private boolean hostDirected = false;

  public boolean isHostDirected() {
    return hostDirected;
  }

  public void setHostDirected(boolean d) {
    hostDirected = d;
  }

  public int getStage() {
    return stage;
  }

  public void setStage(int s) {
    stage = s;
  }

  public int getHuntFailCount() {
    return huntFailCount;
  }

  public void setHuntFailCount(int c) {
    huntFailCount = c;
  }

  public int getShakeTicks() {
    return shakeTicks;
  }

  public void setShakeTicks(int t) {
    shakeTicks = t;
  }

  public void addMember(UUID uuid) {
    members.add(uuid);
  }

  public void removeMember(UUID uuid) {
    members.remove(uuid);
  }

  public Set<UUID> getMembers() {
    return members;
  }

  public int memberCount() {
    return members.size();
  }

  public UUID getTargetId() {
    return targetId;
  }

  public void setTargetId(UUID id) {
    targetId = id;
  }

  public class_243 getLastKnownPos() {
    return lastKnownPos;
  }

  public void setLastKnownPos(class_243 p) {
    lastKnownPos = p;
  }

  public boolean isHuntActive() {
    return huntActive;
  }

  public int getEncircleRadius() {
    return encircleRadius;
  }

  public void setEncircleRadius(int r) {
    encircleRadius = r;
  }

  public int getEncirclePhase() {
    return encirclePhase;
  }

  public void setEncirclePhase(int p) {
    encirclePhase = p;
  }

  public int getEncircleHoldTimer() {
    return encircleHoldTimer;
  }

  public void setEncircleHoldTimer(int t) {
    encircleHoldTimer = t;
  }

  public double getEncircleClosingRadius() {
    return encircleClosingRadius;
  }

  public void setEncircleClosingRadius(double r) {
    encircleClosingRadius = r;
  }

  /**
   * Returns -1 for any id without a slot, including every id after clearHunt resets the map to
   * empty.
   */
  public int getEncircleSlot(UUID id) {
    Integer s = encircleSlots.get(id);
    return s != null ? s : -1;
  }

  public int getEncircleSlotCount() {
    return encircleSlotCount;
  }

  /**
   * The count is stored as passed and is not computed from the map's size.
   */
  public void setEncircleSlots(Map<UUID, Integer> slots, int count) {
    encircleSlots = slots;
    encircleSlotCount = count;
  }

  public long getHuntStartTick() {
    return huntStartTick;
  }

  /**
   * Also resets hostDirected to false, but leaves the encirclement fields as they were.
   */
  public void startHunt(long tick, UUID targetId, class_243 pos) {
    huntActive = true;
    huntStartTick = tick;
    this.targetId = targetId;
    lastKnownPos = pos;
    hostDirected = false;
  }

  /**
   * Returns false without moving the start time if a stage-0 hunt is already running, so the first
   * caller's start time is kept.
   */
  public boolean startStage0Hunt(long worldTime) {
    if (stage0HuntActive) return false;
    stage0HuntActive = true;
    stage0HuntStart = worldTime;
    return true;
  }

  public void clearStage0Hunt() {
    stage0HuntActive = false;
  }

  public boolean isStage0HuntActive() {
    return stage0HuntActive;
  }

  public long getStage0HuntStart() {
    return stage0HuntStart;
  }

  /**
   * Resets the hunt and encirclement fields and hostDirected, but keeps stage, fail count, shake
   * ticks, members and the stage-0 hunt flag.
   */
  public void clearHunt() {
    huntActive = false;
    targetId = null;
    lastKnownPos = null;
    huntStartTick = 0;
    encircleRadius = 0;
    encirclePhase = 0;
    encircleHoldTimer = 0;
    encircleClosingRadius = 0;
    encircleSlots = java.util.Collections.emptyMap();
    encircleSlotCount = 0;
    hostDirected = false;
  }
}
