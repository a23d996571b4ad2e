/*
 * Tracks a player's career id and current hp.
 */
package game.scene;

class Player {

	public byte careerId;
	public int currHp;

	public Player(byte careerId, int hp) {
		this.careerId = careerId;
		this.currHp = hp;
	}

	/**
	 * 伤害
	 * @param hp
	 * @return
	 */
	public int harm(int hp) {
		// Floors hp at zero: 30 hp taking 50 leaves 0, not -20.
		currHp = Math.max(0, currHp - hp);
		return currHp;
	}
}
