package course;

/**
 * Which kinds of a course's learning data one sync round moves, one flag per sync type (exp, srs,
 * progress, difficulty, skill, svs, badge, game, game2, collection). The same class tells what
 * goes up and what is taken from the server.
 */
public class UploadOption {
    public boolean exp;
    public boolean srs;
    public boolean progress;
    public boolean difficulty;
    public boolean skill;
    public boolean svs;
    public boolean badge;
    public boolean game;
    public boolean game2;
    public boolean collection;

    public boolean anyEnabled() {
        return exp || srs || progress || difficulty || skill || svs || badge || game || game2
                || collection;
    }
}
