/*
 * Checks that FrmTransfer opens titled Aguarde... with closing disabled, and that run executes its
 * task on a thread other than the caller's, waiting at most five seconds for the task to report
 * which thread it ran on.
 */
package com.norbelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.WindowConstants;

import org.junit.jupiter.api.Test;

class FrmTransferTest {

    @Test
    void runDoesTheWorkOffTheCallingThreadInAWindowThatStaysOpen() throws Exception {
        FrmTransfer transfer = new FrmTransfer();
        assertEquals("Aguarde...", transfer.getTitle());
        assertEquals(WindowConstants.DO_NOTHING_ON_CLOSE, transfer.getDefaultCloseOperation());
        CompletableFuture<Thread> worker = new CompletableFuture<>();
        transfer.run(() -> worker.complete(Thread.currentThread()));
        assertNotSame(Thread.currentThread(), worker.get(5, TimeUnit.SECONDS));
        transfer.dispose();
    }
}
