package com.selbevo.playerzombie;

/**
 * 좀비 플레이어 상호작용 제한 규칙 — {@link PlayerZombieInteractionGates}가
 * 단계별 허용 여부를 여기서 판정한다.
 *
 * <h2>허용</h2>
 * <ul>
 * <li>블록 공격/사용 — {@link #BLOCK_INTERACT_MIN_STAGE} 단계 이상({@link #canAttackBlock},
 *     {@link #canUseBlock}).</li>
 * <li>엔티티 공격({@link #canAttack}).</li>
 * </ul>
 *
 * <h2>금지</h2>
 * <ul>
 * <li>아이템 사용({@link #canUseItem}).</li>
 * <li>엔티티 상호작용({@link #canUseEntity}).</li>
 * </ul>
 */
public final class PlayerZombieRules {

    /** 블록 공격/사용이 허용되는 최소 단계. */
    public static final int BLOCK_INTERACT_MIN_STAGE = 3;

    private PlayerZombieRules() {
    }

    /**
     * 블록 공격(파괴).
     */
    public static boolean canAttackBlock(int stage) {
        // Example with the minimum of 3: stage 2 is denied and stage 3 is allowed.
        return stage >= BLOCK_INTERACT_MIN_STAGE;
    }

    /**
     * 블록 사용/설치.
     */
    public static boolean canUseBlock(int stage) {
        return stage >= BLOCK_INTERACT_MIN_STAGE;
    }

    /**
     * 아이템 사용. 어떤 단계에서도 금지.
     */
    public static boolean canUseItem(int stage) {
        // stage is ignored. The parameter keeps the signature uniform with the other gate checks.
        return false;
    }

    /**
     * 엔티티 상호작용. 어떤 단계에서도 금지.
     */
    public static boolean canUseEntity(int stage) {
        return false;
    }

    /** 엔티티 공격. 항상 허용. */
    public static boolean canAttack(int stage) {
        // PlayerZombieInteractionGates does not consult this. Entity attacks pass through its four
        // callbacks ungated.
        return true;
    }
}
