package org.dalsatra.artgle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Date;

import javax.swing.SwingWorker;

import org.dalsatra.artgle.encode.ConfigBean;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.filesystems.FileUtil;
import org.openide.util.SharedClassObject;

/**
 * The offline rule of LoginInstaller: without the server the program runs at
 * most seven days after the last date it reached the server (ConfigBean's
 * lastDate). The rule lives in an anonymous SwingWorker that
 * LoginInstaller.SwingWorkerImpl starts when the server cannot be reached;
 * the test runs that worker's own doInBackground.
 */
public class OfflineDateRuleTest {

    /**
     * Milliseconds in a day. The long literal keeps daysAgo * DAY from overflowing int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Where javac puts the offline worker: the third anonymous class of SwingWorkerImpl. */
    private static final String OFFLINE_WORKER = LoginInstaller.class.getName() + "$SwingWorkerImpl$3";

    @BeforeClass
    public static void connectFile() throws Exception {
        // the settings file ConfigBean keeps the date in (in the program it comes from the layer)
        FileUtil.createData(FileUtil.getConfigRoot(), ConfigBean.CONNECT);
    }

    private static void lastConnected(int daysAgo) {
        ConfigBean.getDefault().setLastDate(new Date(System.currentTimeMillis() - daysAgo * DAY));
    }

    private static Object runOfflineWorker() throws Exception {
        // The offline worker is an inner class of SwingWorkerImpl, which in turn needs the
        // installer instance.
        LoginInstaller installer = SharedClassObject.findObject(LoginInstaller.class, true);
        LoginInstaller.SwingWorkerImpl startWorker = installer.new SwingWorkerImpl(null);
        Class<?> type = Class.forName(OFFLINE_WORKER);
        // Fails with a clear message if the class found is not a SwingWorker.
        assertTrue(SwingWorker.class.isAssignableFrom(type));
        // The anonymous class's constructor takes its enclosing SwingWorkerImpl as its argument.
        Constructor<?> constructor = type.getDeclaredConstructor(LoginInstaller.SwingWorkerImpl.class);
        constructor.setAccessible(true);
        Object worker = constructor.newInstance(startWorker);
        // Calling doInBackground directly runs the rule on this thread, without execute and
        // without the screen thread.
        Method doInBackground = type.getDeclaredMethod("doInBackground");
        doInBackground.setAccessible(true);
        return doInBackground.invoke(worker);
    }

    @Test
    public void refusedEightDaysAfterTheLastConnection() throws Exception {
        // 8 and 6 days lie a full day either side of the seven-day limit, so the test's own timing
        // cannot change the result. Exactly seven days is not tested.
        lastConnected(8);
        assertEquals(Boolean.FALSE, runOfflineWorker());
    }

    @Test
    public void allowedSixDaysAfterTheLastConnection() throws Exception {
        lastConnected(6);
        assertEquals(Boolean.TRUE, runOfflineWorker());
    }
}
