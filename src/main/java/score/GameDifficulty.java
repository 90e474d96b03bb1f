package score;

/**
 * A game's difficulty read from the player's last score: a bonus rate and a rank (1 to 3, -1 below
 * the first tier) for games that continue from it, a penalty rate for games that start anew.
 */
public interface GameDifficulty {

    float getBonusRate();

    int getRank();

    float getPenaltyRate();
}
