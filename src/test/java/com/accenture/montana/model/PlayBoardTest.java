/*
 * Checks that two slips built with 0 fill two slots of a PlayBoard in the order set, rather than
 * the second replacing the first.
 */
package com.accenture.montana.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PlayBoardTest {

    @Test
    public void newSlipsWithoutAnIndexFillOneSlotEach() {
        PlayBoard board = new PlayBoard();
        PlaySlip first = new PlaySlip(0);
        PlaySlip second = new PlaySlip(0);
        board.setPlay(first);
        board.setPlay(second);

        // assertSame requires the very objects passed in, not equal copies.
        assertEquals(2, board.countFilledPlays());
        assertSame(first, board.getPlays().get(0));
        assertSame(second, board.getPlays().get(1));
    }
}
