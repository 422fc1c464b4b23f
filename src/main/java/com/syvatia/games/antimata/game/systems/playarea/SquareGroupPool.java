/*
 * Recycles SquareGroup objects through a libGDX Pool: getSquareGroup takes a new or previously
 * freed group and re-initialises it with this play area and the given block. freeSquareGroup hands
 * it back, after which the caller must stop using it because it may be reissued.
 */
package com.syvatia.games.antimata.game.systems.playarea;

import com.badlogic.gdx.utils.Pool;
import com.syvatia.games.antimata.game.objects.Block;
import com.syvatia.games.antimata.game.objects.SquareGroup;

public class SquareGroupPool {
    public PlayArea playArea;
    private final Pool<SquareGroup> sGPool = new Pool<SquareGroup>() {
        @Override
        protected SquareGroup newObject() {
            return new SquareGroup();
        }
    };

    public SquareGroupPool(PlayArea playArea) {
        this.playArea = playArea;
    }

    public SquareGroup getSquareGroup(Block block) {
        SquareGroup sG = sGPool.obtain();
        sG.init(playArea, block);
        return sG;
    }

    public void freeSquareGroup(SquareGroup sG) {
        sGPool.free(sG);
    }


}
