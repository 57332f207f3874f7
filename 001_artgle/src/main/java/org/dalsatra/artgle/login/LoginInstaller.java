/*
 * Runs the application's startup licence and login check when the module is restored, and reports
 * session start and stop to the server. Once the UI is ready, a worker reads the machine's MAC
 * behind a wait dialog. Its done() then takes one of two paths, using the shared mac field.
 * Offline, a stored encode is matched against the MAC, or an EncodeDialog asks for one. Online,
 * the server's user record sets trial state and stores the encode. Further workers then recheck
 * enabled and trial status online, or enforce a seven-day offline limit, and the RightUser flags
 * decide whether NetbeansUtil.exit is called.
 */
package org.dalsatra.artgle.login;

import java.util.Date;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.encode.ConfigBean;
import org.dalsatra.artgle.encode.EncodeBean;
import org.dalsatra.artgle.encode.EncryptUtil;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.encode.StringUtil;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.JsonInfoRecorder;
import org.dalsatra.artgle.ui.LoginDialog;
import org.dalsatra.artgle.utils.NetbeansUtil;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JWaitDialog;
import org.openide.modules.ModuleInstall;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Module lifecycle hook: restored starts the check, closing asks the user to confirm quitting, and
 * close records the session stop.
 */
public class LoginInstaller extends ModuleInstall {

	/**
	 * MAC read by SwingWorkerImpl; assigned in its done() on the event thread and used by every
	 * check that follows in that method.
	 */
	private String mac;

	/**
	 * The background half only reads the MAC; done() on the event thread makes every decision, so
	 * all dialogs it opens are created on the EDT.
	 */
	class SwingWorkerImpl extends SwingWorker {

		private final JWaitDialog waitDialog;

		public SwingWorkerImpl(JWaitDialog waitDialog) {
			this.waitDialog = waitDialog;
		}

		@Override
		protected Object doInBackground() {
			// Called from the worker thread, before the MAC is read.
			waitDialog.setMessage(NbBundle.getMessage(LoginInstaller.class,
					"ReadMac"));
			String macTmp = MacBean.getMac();
			return macTmp;
		}

		@Override
		protected void done() {
			try {
				// get() wraps any failure of doInBackground in ExecutionException; in that case
				// mac keeps its earlier value, which is null on first use, so the machine-error
				// branch follows.
				mac = (String) get();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			} catch (ExecutionException ex) {
				ex.printStackTrace();
			}
			waitDialog.dispose();
			if (mac == null) {
				new MachineErrorDialog().setVisible(true);
				RightUser.setLogined(false);
				NetbeansUtil.exit();
			}
			EncodeBean encodeBean = EncodeBean.getDefault();
			// Offline path: the decision rests only on the encode stored by an earlier online run
			// or entered by the user.
			if (!NetworkUtil.canConnectToServer()) {
				String encode = encodeBean.getEncode();
				if (!StringUtil.isEmpty(encode)) {
					// A stored encode must match this machine's MAC; a mismatch shows
					// MachineChangedDialog and exits.
					if (!MacBean.encodeMatchMac(mac, encode)) {
						MachineChangedDialog machineChangedDialog = new MachineChangedDialog();
						machineChangedDialog.setVisible(true);
						RightUser.setLogined(false);
						NetbeansUtil.exit();
					} else {
						RightUser.setRightDecode(true);
					}
				} else {
					// No stored encode yet: isRightDecode is read after setVisible returns and
					// decides whether startup continues.
					EncodeDialog encodeDialog = new EncodeDialog();
					encodeDialog.setVisible(true);
					if (!encodeDialog.isRightDecode()) {
						RightUser.setLogined(false);
						NetbeansUtil.exit();
					} else {
						RightUser.setRightDecode(true);
					}
				}
			} else {
				JsonContext context;
				try {
					context = new JsonContext(mac);
					JSONObject user = context.getUser();
					boolean enable = user.getBoolean("enable");
					boolean trying = user.getBoolean("trying");
					// Four cases: enabled trial sets trying and saves no encode; enabled full user
					// saves the MAC and its EncryptUtil encoding, so later offline runs pass the
					// MAC match; a disabled trial user gets the unlock dialog; any other disabled
					// user gets the stop message. Neither disabled case sets rightDecode here.
					if (enable) {
						if (trying) {
							encodeBean.setTrying(true);
						} else {
							encodeBean.setTrying(false);
							encodeBean.setMac(mac);
							String encodeBuffer = EncryptUtil.encode(mac);
							encodeBean.setEncode(encodeBuffer);
						}
						RightUser.setLogined(true);
						RightUser.setRightDecode(true);
					} else {
						if (trying) {
							NetUnlockDialog unlockDialog = new NetUnlockDialog();
							unlockDialog.setVisible(true);
						} else {
							JOptionPane
									.showMessageDialog(
											null,
											org.openide.util.NbBundle
													.getMessage(
															getClass(),
															"LoginInstaller.user.stop"));

						}
					}
				} catch (JSONException | RuntimeException ex) {
					Exceptions.printStackTrace(ex);
				}
			}
			// Only a machine accepted above continues; otherwise the cantUse message is shown and
			// the application exits.
			if (RightUser.isRightDecode()) {
				if (NetworkUtil.canConnectToServer()) {
					// Records the session start and returns the server's enable flag; false, or
					// any exception from get(), shows user.disable and exits. If the server is
					// unreachable when the worker runs, it returns true and the session continues.
					SwingWorker isEnabledWorker = new SwingWorker() {

						@Override
						protected Object doInBackground() {
							if (NetworkUtil.canConnectToServer()) {
								ConfigBean configBean = ConfigBean.getDefault();
								// Refreshing the last date on every online start restarts the
								// seven-day offline window.
								configBean.setLastDate(new Date());
								String mac = MacBean.getMac();
								JsonContext context = new JsonContext(mac);
								JsonInfoRecorder recorder = new JsonInfoRecorder(
										context);
								recorder.recordStart();
								JSONObject user = context.getUser();
								// isEnabled maps a missing or unreadable flag to false, so such a
								// record leads to exit.
								boolean b = isEnabled(user);
								return b;
							}
							return true;
						}

						@Override
						protected void done() {
							try {
								boolean enable = (Boolean) get();
								if (!enable) {
									JOptionPane
											.showMessageDialog(
													WindowManager.getDefault()
															.getMainWindow(),
													org.openide.util.NbBundle
															.getMessage(
																	LoginInstaller.class,
																	"user.disable"));
									RightUser.setLogined(false);
									NetbeansUtil.exit();
								}
							} catch (InterruptedException ex) {
								Exceptions.printStackTrace(ex);
								JOptionPane
										.showMessageDialog(
												WindowManager.getDefault()
														.getMainWindow(),
												org.openide.util.NbBundle
														.getMessage(
																LoginInstaller.class,
																"user.disable"));
								RightUser.setLogined(false);
								NetbeansUtil.exit();
							} catch (ExecutionException ex) {
								Exceptions.printStackTrace(ex);
								JOptionPane
										.showMessageDialog(
												WindowManager.getDefault()
														.getMainWindow(),
												org.openide.util.NbBundle
														.getMessage(
																LoginInstaller.class,
																"user.disable"));
								RightUser.setLogined(false);
								NetbeansUtil.exit();
							}
						}
					};
					isEnabledWorker.execute();

					// Copies the trial flag and the name, phone and address from the server into
					// EncodeBean. The trying field is set in doInBackground and read in done();
					// when it is false, done() does nothing, so a null result is never used.
					SwingWorker isTryingWorker = new SwingWorker() {
						private boolean trying = false;

						@Override
						protected Object doInBackground() throws Exception {
							if (NetworkUtil.canConnectToServer()) {
								String mac = MacBean.getMac();
								JsonContext context = new JsonContext(mac);
								JSONObject user = context.getUser();
								EncodeBean encodeBean = EncodeBean.getDefault();
								boolean isTrying = user.getBoolean("trying");
								encodeBean.setTrying(isTrying);
								trying = isTrying;
								String name = user.getString("name");
								String phone = user.getString("phone");
								String address = user.getString("address");
								encodeBean.setName(name);
								encodeBean.setPhone(phone);
								encodeBean.setAddress(address);
								return user;
							}
							return null;
						}

						@Override
						protected void done() {
							if (trying) {
								try {
									JSONObject userTmp = (JSONObject) get();
									int tryDays = userTmp.getInt("tryDays");
									int haveTryDays = userTmp
											.getInt("haveTryDays");
									// Example: tryDays 30 and haveTryDays 12 show the
									// remaining-days dialog; haveTryDays 31 shows nothing.
									if (haveTryDays <= tryDays) {
										TryRemainDaysDialog tryRemainDaysDialog = new TryRemainDaysDialog(
												tryDays, haveTryDays);
										tryRemainDaysDialog.setVisible(true);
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
					};
					isTryingWorker.execute();
				} else {
					// A trial user cannot start offline, because trial status is only granted by
					// the server.
					if (EncodeBean.getDefault().getTrying()) {
						JOptionPane.showMessageDialog(null,
								org.openide.util.NbBundle.getMessage(
										LoginInstaller.class,
										"LoginInstaller.cantUse"));
						RightUser.setLogined(false);
						NetbeansUtil.exit();
					}
					// Offline use is limited to seven whole days since the date last stored by an
					// online start.
					SwingWorker swingWorker = new SwingWorker() {

						// Offline use is allowed for at most 7 days after the
						// last recorded date.
						@Override
						protected Object doInBackground() {
							ConfigBean configBean = ConfigBean.getDefault();
							long lastTimes = configBean.getLastDate();
							// Zero means no date has been stored yet: the current time is stored
							// and use is allowed.
							if (lastTimes == 0) {
								configBean.setLastDate(new Date());
							} else {
								if (lastTimes != 0) {
									Date lastDate = new Date(lastTimes);
									Date currDate = new Date();
									long gap = currDate.getTime()
											- lastDate.getTime();
									// 1000*60*60*24 is 86,400,000 ms, which fits in an int.
									// Division truncates, so a gap of 7 days 23 hours gives 7 and
									// passes, while 8 full days gives 8 and fails.
									int gapDays = (int) (gap / (1000 * 60 * 60 * 24));
									if (gapDays > 7) {
										return false;
									}
								}
							}
							return true;
						}

						@Override
						protected void done() {
							try {
								boolean result = (Boolean) get();
								if (!result) {
									JOptionPane
											.showMessageDialog(
													WindowManager.getDefault()
															.getMainWindow(),
													org.openide.util.NbBundle
															.getMessage(
																	LoginInstaller.class,
																	"user.date.beyond"));
									RightUser.setLogined(false);
									NetbeansUtil.exit();
								}
							} catch (InterruptedException ex) {
								Exceptions.printStackTrace(ex);
							} catch (ExecutionException ex) {
								Exceptions.printStackTrace(ex);
							}
						}
					};
					swingWorker.execute();
				}
				ConfigBean configBean = ConfigBean.getDefault();
				// getShow decides whether a login dialog appears on top of the machine check;
				// invokeLater queues it after the current event-thread work.
				if (configBean.getShow()) {
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							LoginDialog loginDialog = new LoginDialog();
							loginDialog.setVisible(true);
							// isCerted is read after setVisible returns; false logs out and exits.
							if (!loginDialog.isCerted()) {
								RightUser.setLogined(false);
								NetbeansUtil.exit();
							} else {
								RightUser.setLogined(true);
							}
						}
					});
				} else {
					RightUser.setLogined(true);
				}
			} else {
				JOptionPane.showMessageDialog(null, org.openide.util.NbBundle
						.getMessage(LoginInstaller.class,
								"LoginInstaller.cantUse"));
				RightUser.setLogined(false);
				NetbeansUtil.exit();
			}
		}
	}

	@Override
	public void restored() {
		// invokeWhenUIReady defers the check until the main window exists. execute is called
		// before setVisible, so the worker is already running if setVisible blocks.
		WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
			@Override
			public void run() {
				JWaitDialog waitDialog = new JWaitDialog();
				SwingWorker worker = new SwingWorkerImpl(waitDialog);
				worker.execute();
				waitDialog.setVisible(true);
			}
		});
	}

	@Override
	public boolean closing() {
		boolean can = true;
		// Only a logged-in session asks for confirmation; returning false cancels the shutdown.
		if (RightUser.isLogined()) {
			int option = JOptionPane.showConfirmDialog(
					null,
					org.openide.util.NbBundle.getMessage(LoginInstaller.class,
							"ConfirmQuit"),
					org.openide.util.NbBundle.getMessage(LoginInstaller.class,
							"ConfirmQuit"), JOptionPane.OK_CANCEL_OPTION);
			// The OK button of OK_CANCEL_OPTION returns 0, the same value as YES_OPTION; Cancel or
			// closing the box returns another value and keeps the application open.
			if (option == JOptionPane.YES_OPTION) {
				can = true;
			} else {
				can = false;
			}
		}
		return can;
	}

	/**
	 * Returns false instead of throwing when "enable" is missing or not a boolean.
	 */
	static boolean isEnabled(JSONObject user) {
		boolean result = false;
		try {
			result = user.getBoolean("enable");
		} catch (JSONException ex) {
			// a missing or unreadable flag counts as disabled
		}
		return result;
	}

	@Override
	public void close() {
		// The stop is recorded only when the server is reachable; otherwise nothing is sent.
		if (NetworkUtil.canConnectToServer()) {
			JsonContext context = new JsonContext(MacBean.getMac());
			JsonInfoRecorder recorder = new JsonInfoRecorder(context);
			recorder.recordStop();
		}
	}
}
