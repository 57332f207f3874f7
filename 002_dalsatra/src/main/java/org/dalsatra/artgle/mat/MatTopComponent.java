/*
 * A window that lists mats on five tabbed panes which share one list model, filtered by a texture
 * combo box and a provider combo box. A change in either combo calls reloadMats, which picks a
 * MatService query from the two selections and installs the result on every pane. initModel loads
 * all mats on a background SwingWorker, installs them when done, and then reapplies the current
 * filter. The add and download buttons open their dialogs and call initModel afterwards.
 * getDefault holds the single instance, findInstance prefers the window system's copy, and
 * deserialization resolves back to getDefault.
 */
package org.dalsatra.artgle.mat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.model.ProviderComboBoxModel;
import org.dalsatra.artgle.model.TextureComboBoxModel;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.TextureService;
import org.dalsatra.artgle.ui.DataManageDialogs;
import org.dalsatra.ui.render.NameRender;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.openide.awt.Mnemonics;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * 材质窗口
 */
public final class MatTopComponent extends TopComponent {

	/** instance */
	private static MatTopComponent instance;
	/** path to the icon used by the component and its open action */
	static final String ICON_PATH = "icon/mat.png";

	/**
	 * Services are looked up once, when the component is constructed; initModel's worker does its
	 * own lookup.
	 */
	private MatService matService = ServiceLocator.findService(MatService.class);

	/** 纹理 */
	private TextureService textureService = ServiceLocator
			.findService(TextureService.class);

	/** 厂商 */
	private ProviderService providerService = ServiceLocator
			.findService(ProviderService.class);

	/** 材质面板 */
	private JMatPane pane1 = new JMatPane(1);
	private JMatPane pane2 = new JMatPane(2);
	private JMatPane pane3 = new JMatPane(3);
	private JMatPane pane4 = new JMatPane(4);
	private JMatPane pane5 = new JMatPane(5);
	private NameRender nameRender1 = new NameRender();

	private NameRender nameRender2 = new NameRender();
	private JButton addMatBtn;
	private JButton downloadMatBtn;
	private JPanel jPanel1;
	private JTabbedPane matTabbedPane;
	private JComboBox textureComboBox;
	private JComboBox providerComboBox;

	/**
	 * Private, so the only instance comes from getDefault.
	 */
	private MatTopComponent() {
		Mnemonics.setLocalizedText(nameRender1, "nameRender1");

		// Setting the same value as both minimum and maximum pins the window at 230 by 650.
		setMaximumSize(new java.awt.Dimension(230, 650));
		setMinimumSize(new java.awt.Dimension(230, 650));

		addMatBtn = new JButton();

		Mnemonics.setLocalizedText(addMatBtn, "添加卡纸");

		addMatBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// initModel runs once setVisible returns and reloads the panes from the service.
				DataManageDialogs.getEditMatDialog().setVisible(true);
				initModel();
			}
		});

		downloadMatBtn = new JButton();

		Mnemonics.setLocalizedText(downloadMatBtn, "下载卡纸");

		downloadMatBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				DataManageDialogs.getNetMatDialog().setVisible(true);
				initModel();
			}
		});

		matTabbedPane = new JTabbedPane();

		jPanel1 = new JPanel();

		textureComboBox = new JComboBox();
		textureComboBox.setRenderer(nameRender1);
		textureComboBox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				reloadMats();
			}
		});

		providerComboBox = new JComboBox();
		// This string model is replaced by a ProviderComboBoxModel later in this constructor.
		providerComboBox.setModel(new DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));
		providerComboBox.setRenderer(nameRender2);
		providerComboBox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				reloadMats();
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel1Layout
						.createSequentialGroup()
						.addContainerGap()
						.add(textureComboBox, GroupLayout.PREFERRED_SIZE, 97,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(providerComboBox, GroupLayout.PREFERRED_SIZE, 92,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(36, Short.MAX_VALUE)));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel1Layout
						.createParallelGroup(GroupLayout.BASELINE)
						.add(textureComboBox, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.add(providerComboBox, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(GroupLayout.LEADING,
										layout.createSequentialGroup()
										.addContainerGap()
										.add(matTabbedPane,
												GroupLayout.DEFAULT_SIZE, 244,
												Short.MAX_VALUE))
								.add(GroupLayout.LEADING,
										layout.createSequentialGroup()
										.addContainerGap()
										.add(jPanel1,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
								.add(GroupLayout.LEADING,
										layout.createSequentialGroup()
												.add(44, 44, 44)
												.add(addMatBtn)
												.add(18, 18, 18)
												.add(downloadMatBtn)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.add(jPanel1, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(matTabbedPane,
										GroupLayout.DEFAULT_SIZE, 566,
										Short.MAX_VALUE)
								.addPreferredGap(LayoutStyle.UNRELATED)
								.add(layout
										.createParallelGroup(GroupLayout.BASELINE)
										.add(addMatBtn).add(downloadMatBtn))
								.addContainerGap()));

		setName(NbBundle.getMessage(MatTopComponent.class,
				"CTL_MatTopComponent"));
		setToolTipText(NbBundle.getMessage(MatTopComponent.class,
				"HINT_MatTopComponent"));
		// Asks the window system to keep this non-persistent component in its model after it is
		// closed.
		putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);

		matTabbedPane.add(
				NbBundle.getMessage(MatTopComponent.class, "tab.firstmat.title"),
				pane1);
		matTabbedPane.add(
				NbBundle.getMessage(MatTopComponent.class,
						"tab.secondmat.title"), pane2);
		matTabbedPane.add(
				NbBundle.getMessage(MatTopComponent.class, "tab.thirdmat.title"),
				pane3);
		matTabbedPane.add(NbBundle.getMessage(MatTopComponent.class,
				"tab.fourthmat.title"), pane4);
		matTabbedPane.add(
				NbBundle.getMessage(MatTopComponent.class, "tab.fifthmat.title"),
				pane5);

		// initModel returns at once; the loaded list and the filtered reload arrive later through
		// the worker's done().
		initModel();

		// 纹理ComboBox
		textureComboBox.setModel(new TextureComboBoxModel());

		// 厂商ComboBox
		providerComboBox.setModel(new ProviderComboBoxModel());

		// setSelectedIndex(0) needs at least one entry in each model. When it changes the
		// selection, it fires the item listeners and so calls reloadMats.
		textureComboBox.setSelectedIndex(0);
		providerComboBox.setSelectedIndex(0);
	}

	/**
	 * 重新载入
	 */
	private void reloadMats() {
		/** 厂商 */
		Provider pro = null;

		// 获取厂商
		pro = (Provider) providerComboBox.getSelectedItem();

		/** 纹理 */
		Texture tex = null;

		// 获取纹理
		tex = (Texture) textureComboBox.getSelectedItem();

		/** 材质列表 */
		List<Mat> mats = null;

		// An id of -1 means "all". For example, provider 3 with texture -1 calls
		// findByProviderId(3), provider -1 with texture 7 calls findByTextureId(7), and both -1
		// calls findAll.
		if (pro != null) {
			// 厂商ID不为-1（即指定厂商），按厂商查找
			if (pro.getId() != -1) {
				// 纹理不为空
				if (tex != null) {
					// 纹理ID为-1(即全部)，仅仅按厂商查找
					if (tex.getId() == -1)
						mats = matService.findByProviderId(pro.getId());
					else
						mats = matService.findByTextureAndProvider(
								tex.getId(), pro.getId());
				} else {
					// A specific provider with no texture selected is filtered by provider only.
					mats = matService.findByProviderId(pro.getId());
				}
			} else {
				// 纹理为空
				if (tex == null) {
					mats = matService.findAll();
				} else {
					// 纹理ID不为-1(即指定了某个纹理)
					if (tex.getId() != -1) {
						mats = matService.findByTextureId(tex.getId());
					} else {
						mats = matService.findAll();
					}
				}
			}
		} else {
			// With no provider selected, only a specific texture narrows the list.
			if (tex != null && tex.getId() != -1) {
				mats = matService.findByTextureId(tex.getId());
			} else {// 显示所有的
				mats = matService.findAll();
			}
		}

		if (mats != null) {
			// One model is shared by all five panes. A DefaultComboBoxModel also holds the
			// selected item, so the panes share the selection too.
			DefaultComboBoxModel model = new DefaultComboBoxModel(
					mats.toArray());

			pane1.setModel(model);

			pane2.setModel(model);

			pane3.setModel(model);

			pane4.setModel(model);

			pane5.setModel(model);
		}

	}

	/**
	 * Gets default instance. Do not use directly: reserved for *.settings files
	 * only, i.e. deserialization routines; otherwise you could get a
	 * non-deserialized instance. To obtain the singleton instance, use
	 * {@link #findInstance}.
	 */
	public static synchronized MatTopComponent getDefault() {
		// Lazily created; synchronized, so concurrent callers get the same instance.
		if (instance == null) {
			instance = new MatTopComponent();
		}
		return instance;
	}

	/**
	 * Obtain the MatTopComponent instance. Never call {@link #getDefault}
	 * directly!
	 */
	public static synchronized MatTopComponent findInstance() {
		// The component is looked up by the ID that preferredID returns. If it is missing or has
		// the wrong type, a warning is logged and the method falls back to getDefault.
		TopComponent win = WindowManager.getDefault().findTopComponent(
				"MatTopComponent");
		if (win == null) {
			Logger.getLogger(MatTopComponent.class.getName())
					.warning(
							"Cannot find MatTopComponent component. It will not be located properly in the window system.");
			return getDefault();
		}
		if (win instanceof MatTopComponent) {
			return (MatTopComponent) win;
		}
		Logger.getLogger(MatTopComponent.class.getName())
				.warning(
						"There seem to be multiple components with the 'MatTopComponent' ID. That is a potential source of errors and unexpected behavior.");
		return getDefault();
	}

	public int getPersistenceType() {
		// The component is never saved with the window layout between sessions.
		return TopComponent.PERSISTENCE_NEVER;
	}

	@Override
	public Object writeReplace() {
		// Serialization writes a small helper whose readResolve returns the shared instance
		// instead of a copy.
		return new ResolvableHelper();
	}

	@Override
	protected String preferredID() {
		return "MatTopComponent";
	}

	final static class ResolvableHelper implements Serializable {

		private static final long serialVersionUID = 1L;

		public Object readResolve() {
			return MatTopComponent.getDefault();
		}
	}

	public void initModel() {
		SwingWorker<DefaultComboBoxModel, Object> sw = new SwingWorker<DefaultComboBoxModel, Object>() {

			@Override
			protected DefaultComboBoxModel doInBackground() {

				MatService ms = ServiceLocator.findService(MatService.class);

				// This query runs off the event thread; only the model is handed back to done().
				return new DefaultComboBoxModel(ms.findAll().toArray());
			}

			@Override
			protected void done() {
				DefaultComboBoxModel model = null;

				try {
					// done() runs on the event thread. get() rethrows a failure from the
					// background as ExecutionException; it is printed and the panes keep their old
					// model.
					model = get();

					// reloadMats right after this replaces the full list with the filtered one,
					// running its query on the event thread.
					pane1.setModel(model);
					pane2.setModel(model);
					pane3.setModel(model);
					pane4.setModel(model);
					pane5.setModel(model);

					// 按当前选择的纹理和厂商重新载入
					reloadMats();

				} catch (InterruptedException ex) {
					Exceptions.printStackTrace(ex);
				} catch (ExecutionException ex) {
					Exceptions.printStackTrace(ex);
				}

			}
		};

		sw.execute();

	}

	/**
	 * 获取已打开的实例
	 */
	public static MatTopComponent getOpened() {
		// Scans the opened components and returns the first MatTopComponent, or null when none is
		// open.
		Iterator<TopComponent> its = WindowManager.getDefault().getRegistry()
				.getOpened().iterator();
		TopComponent cur = null;
		while (its.hasNext()) {
			if ((cur = its.next()) instanceof MatTopComponent) {
				return (MatTopComponent) cur;
			}
		}

		return null;
	}

}
