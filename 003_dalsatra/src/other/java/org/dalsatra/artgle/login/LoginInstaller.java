/*
 * The module's startup licence check and its end-of-session logging. When the window system is
 * ready, restored first calls checkMachine, which sets the RightUser flags. If the server is
 * reachable, those flags come from the server's user record; if not, a stored encoded string is
 * compared with the local machine addresses. If the machine check passed, background workers take
 * over. Online, they recheck the account and refresh the stored user details; offline, they limit
 * how many days may pass since the last online contact. An optional login dialog then sets the
 * logged-in flag. A failing step shows a message and calls NetbeansUtil.exit. closing asks for
 * confirmation only when the user is logged in, and close reports the session stop to the server.
 */
package org.dalsatra.artgle.login;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.login.bean.ConfigBean;
import org.dalsatra.artgle.login.bean.EncodeBean;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.JsonInfoRecorder;
import org.dalsatra.artgle.utils.EncryptUtil;
import org.dalsatra.artgle.utils.MacUtil;
import org.dalsatra.artgle.utils.NetbeansUtil;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.openide.modules.ModuleInstall;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class LoginInstaller extends ModuleInstall {

    @Override
    public void restored() {
        // All checks wait until the main window exists, because later messages use
        // WindowManager.getMainWindow as their parent.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            public final void run() {
                checkMachine();
                
                
                // Only the machine-check flag decides this branch. checkMachine sets it when the
                // server reports an enabled account, when the offline encoded string matches, or
                // when EncodeDialog succeeds.
                if (RightUser.isRightDecode()) {

                    // Reachability is tested here on the UI thread to choose the online or offline
                    // branch, and each worker tests it again in the background.
                    if (NetworkUtil.canConnectToServer()) {
                        new SwingWorker<Boolean, Void>() {

                            protected final Boolean doInBackground() {

                                // The default is true, so if the connection is lost between the
                                // two reachability checks, the user is not treated as disabled.
                                Boolean isEnable = true;

                                if (NetworkUtil.canConnectToServer()) {
                                    // This marks the moment of the last online contact. The
                                    // offline branch measures its day limit from this stored date.
                                    ConfigBean.getDefault().setLastDate(new Date());

                                    final JsonContext context = new JsonContext();
                                    final JsonInfoRecorder log = new JsonInfoRecorder(context);
                                    log.recordStart();

                                    JSONObject jSONObject = context.getUser();
                                    // isEnabled returns false when the enable field is missing, so
                                    // a malformed reply counts as a disabled account.
                                    isEnable = isEnabled(jSONObject);
                                } else {
                                    isEnable = true;
                                }

                                return isEnable;
                            }

                            @Override
                            protected final void done() {
                                try {
                                    // done runs on the UI thread. A false result, or any exception
                                    // from get, shows the disabled message, clears the logged-in
                                    // flag and exits.
                                    if (!get()) {
                                        JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), NbBundle.getMessage(LoginInstaller.class, "user.disable"));

                                        RightUser.setLogined(false);

                                        NetbeansUtil.exit();
                                    }
                                } catch (InterruptedException ex) {
                                    Exceptions.printStackTrace(ex);
                                    JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), NbBundle.getMessage(LoginInstaller.class, "user.disable"));
                                    RightUser.setLogined(false);

                                    NetbeansUtil.exit();
                                } catch (ExecutionException ex) {
                                    Exceptions.printStackTrace(ex);
                                    JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), NbBundle.getMessage(LoginInstaller.class, "user.disable"));
                                    RightUser.setLogined(false);

                                    NetbeansUtil.exit();
                                }
                            }
                        }
                                .execute();


                        new SwingWorker<JSONObject, Void>() {

                            // doInBackground writes this flag and done reads it only after
                            // doInBackground has finished. When it stays false, done shows
                            // nothing.
                            private boolean trying = false;

                            @Override
                            protected final void done() {
                                if (trying) {
                                    try {
                                        JSONObject jSONObject = get();
                                        int tryDays = jSONObject.getInt("tryDays");
                                        int haveTryDays = jSONObject.getInt("haveTryDays");
                                        // The reminder appears while the days used have not passed
                                        // the allowance. For example, tryDays 30 and haveTryDays
                                        // 12 show the dialog, while haveTryDays 31 does not.
                                        if (haveTryDays <= tryDays) {
                                            new TryRemainDaysDialog(tryDays, haveTryDays).setVisible(true);
                                        }
                                    } catch (JSONException ex) {
                                        Exceptions.printStackTrace(ex);
                                    } catch (InterruptedException ex) {
                                        Exceptions.printStackTrace(ex);
                                    } catch (ExecutionException ex) {
                                        Exceptions.printStackTrace(ex);
                                    }
                                }
                            }

                            protected final JSONObject doInBackground() throws JSONException {

                                JSONObject jSONObject = null;
                                // When the server cannot be reached, null is returned and trying
                                // stays false, so done skips the JSON reads.
                                if (NetworkUtil.canConnectToServer()) {
                                    final JsonContext context = new JsonContext();
                                    jSONObject = context.getUser();

                                    // The trial flag and contact fields are copied into the shared
                                    // EncodeBean. A missing key throws JSONException, which
                                    // reaches done as an ExecutionException and is only logged.
                                    EncodeBean encodeBean = EncodeBean.getDefault();
                                    boolean tr = jSONObject.getBoolean("trying");
                                    encodeBean.setTrying(tr);
                                    trying = tr;

                                    String name = jSONObject.getString("name");
                                    encodeBean.setName(name);

                                    String phone = jSONObject.getString("phone");
                                    encodeBean.setPhone(phone);

                                    String address = jSONObject.getString("address");
                                    encodeBean.setAddress(address);

                                }

                                return jSONObject;
                            }
                        }
                                .execute();
                    } else {

                        EncodeBean encodeBean = EncodeBean.getDefault();
                        // Offline, a trial account cannot start at all; only full accounts may run
                        // without the server.
                        if (encodeBean.getTrying()) {
                            JOptionPane.showMessageDialog(null, NbBundle.getMessage(LoginInstaller.class, "LoginInstaller.cantUse"));
                            RightUser.setLogined(false);
                            NetbeansUtil.exit();
                        }

                        new SwingWorker<Boolean, Void>() {

                            @Override
                            protected final void done() {
                                try {
                                    if (!get()) {
                                        JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), NbBundle.getMessage(LoginInstaller.class, "user.date.beyond"));
                                        RightUser.setLogined(false);
                                        NetbeansUtil.exit();
                                    }
                                } catch (InterruptedException ex) {
                                    Exceptions.printStackTrace(ex);
                                } catch (ExecutionException ex) {
                                    Exceptions.printStackTrace(ex);
                                }
                            }

                            protected final Boolean doInBackground() {
                                // Running is allowed by default; only a stored last date that is
                                // too old turns it off.
                                Boolean isOffTime = true;

                                ConfigBean configBean = ConfigBean.getDefault();
                                long date = configBean.getLastDate();
                                // 0 means no last online date has been stored yet, so the current
                                // time is stored and the offline period starts now.
                                if (date != 0L) {
                                    Date lastDate = new Date(date);
                                    Date date2 = new Date();
                                    long diff = date2.getTime() - lastDate.getTime();
                                    // Whole days come from integer division of milliseconds by
                                    // 86,400,000. For example, 7 days and 23 hours gives 7, which
                                    // is still allowed, while 8 days gives 8, which is over the
                                    // limit of 7 and ends the session.
                                    int days = (int) (diff / (1000 * 60 * 60 * 24));
                                    if (days > 7) {
                                        isOffTime = false;
                                    }

                                } else {
                                    configBean.setLastDate(new Date());
                                }

                                return isOffTime;
                            }
                        }
                                .execute();
                    }

                    // The stored config decides whether a login dialog is shown. If it is not
                    // shown, the user counts as logged in straight away.
                    boolean showDialog = ConfigBean.getDefault().getShow();
                    if (showDialog) {
                        SwingUtilities.invokeLater(new Runnable() {

                            public final void run() {
                                LoginDialog loginUI = new LoginDialog();
                                loginUI.setVisible(true);

                                // isCerted is read as soon as setVisible returns. A certified
                                // login sets the flag; any other outcome clears it and exits.
                                if (loginUI.isCerted()) {
                                    RightUser.setLogined(true);
                                } else {
                                    RightUser.setLogined(false);
                                    NetbeansUtil.exit();
                                }
                            }
                        });
                    } else {
                        RightUser.setLogined(true);
                    }
                } else {
                    // The machine check failed, so the cannot-use message is shown and the
                    // application exits.
                    JOptionPane.showMessageDialog(null, NbBundle.getMessage(LoginInstaller.class, "LoginInstaller.cantUse"));
                    RightUser.setLogined(false);
                    NetbeansUtil.exit();
                }
            }
        });
    }

    @Override
    public boolean closing() {

        // Closing is allowed by default, so when the user is not logged in the application closes
        // without a prompt.
        boolean exit = true;

        if (RightUser.isLogined()) {
            final int choice = JOptionPane.showConfirmDialog(null,
                    NbBundle.getMessage(LoginInstaller.class, "ConfirmQuit"),
                    NbBundle.getMessage(LoginInstaller.class, "ConfirmQuit"),
                    JOptionPane.OK_CANCEL_OPTION
                    );


            // Pressing OK returns 0, the same value as YES_OPTION, so only OK lets the application
            // close. Cancel, or dismissing the prompt (-1), keeps it open.
            if (choice != JOptionPane.YES_OPTION) {

                exit = false;

            }
        }


        return exit;
    }



    /**
     * Reads the enable field from a user reply. A missing or non-boolean value gives false instead
     * of an exception.
     */
    static boolean isEnabled(JSONObject jSONObject) {


        try {
            return jSONObject.getBoolean("enable");
        } catch (JSONException ex) {

            return false;
        }

    }

    @Override
    public void close() {

        // The session stop is logged only when the server is reachable; an offline exit records
        // nothing.
        if (NetworkUtil.canConnectToServer()) {
            final JsonContext context = new JsonContext();
            final JsonInfoRecorder log = new JsonInfoRecorder(context);
            log.recordStop();
        }


    }


    /**
     * Sets the RightUser flags for this machine. Online, an enabled trial account only marks the
     * bean as a trial. An enabled full account stores the current address and its encoded form,
     * and the offline check on later runs compares against that encoded form. Both enabled cases
     * set both flags and return. Offline, the stored encoded string must equal the encoded form of
     * one of the local addresses, and an empty stored string leads to the unlock dialog instead.
     */
    private void checkMachine() {
        List<String> macs = MacUtil.readAllMacs();

        // An empty address list means the machine cannot be identified, so the error dialog is
        // shown and the application exits.
        if (macs.isEmpty()) {
            //  error dialog
            new MachineErrorDialog().setVisible(true);
            RightUser.setLogined(false);
            NetbeansUtil.exit();
        }

        EncodeBean encodeBean = EncodeBean.getDefault();

        if (NetworkUtil.canConnectToServer()) {

            try {
                final JsonContext context = new JsonContext();

                JSONObject jSONObject = context.getUser();
                boolean ok = jSONObject.getBoolean("enable");
                boolean tr = jSONObject.getBoolean("trying");

                if (ok) {
                    if (tr) {
                        // trying 
                        encodeBean.setTrying(true);

                    } else {

                        // The stored encoding is replaced with the current address each time a
                        // full account is confirmed online.
                        String macOffline = MacUtil.getMac();

                        encodeBean.setTrying(false);
                        encodeBean.setMac(macOffline);
                        encodeBean.setEncode(EncryptUtil.encode(macOffline));
                    }


                    RightUser.setLogined(true);
                    RightUser.setRightDecode(true);
                    return;
                } else {
                    // disable

                    if (tr) {
                        // unlock
                        new NetUnlockDialog().setVisible(true);

                    } else {
                        // For a disabled account that is not a trial, only a message is shown
                        // here. The machine-check flag stays unset, so restored then shows the
                        // cannot-use message and exits.
                        JOptionPane.showMessageDialog(null, NbBundle.getMessage(getClass(), "LoginInstaller.user.stop"));
                        return;
                    }

                }

            } catch (JSONException e) {

                // A reply without enable or trying ends up here, leaving both flags as they were.
                Exceptions.printStackTrace(e);
            }

        } else {
            // lost connection
            
            // get encode string
            String encodeStr = encodeBean.getEncode();

            // An empty stored encoding means no full account was ever confirmed online on this
            // machine. EncodeDialog asks for an unlock code, and only success sets the
            // machine-check flag.
            if (encodeStr.isEmpty()) {                
                final EncodeDialog wind = new EncodeDialog();
                wind.setVisible(true);
                if(wind.isRightDecode()){
                    RightUser.setRightDecode(true);
                }else{
                    RightUser.setLogined(false);
                    NetbeansUtil.exit();
                }
                
            } else {
                // check mac
                boolean right = false;
                // A match with any local address is enough. For example, on a machine with two
                // adapters where the stored string matches the second one, the check passes.
                for (String mac : macs) {

                    String encodeCurrent = EncryptUtil.encode(mac);
                    if (encodeStr.equals(encodeCurrent)) {
                        right = true;
                        RightUser.setRightDecode(true);
                        break;
                    }
                }

                if (right) {
                    return;
                } else {
                    // mac changed dialog

                    final MachineChangedDialog wind = new MachineChangedDialog();
                    // No address matched, so the machine is treated as changed: the dialog is
                    // shown and the application exits once it returns.
                    wind.setVisible(true);
                    RightUser.setLogined(false);
                    NetbeansUtil.exit();
                }
            }
            
            

        }

    }
}
