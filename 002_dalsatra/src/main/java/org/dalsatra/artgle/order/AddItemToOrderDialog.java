/*
 * Dialog for reviewing a framed picture item, choosing its glass and a quantity, and adding it to
 * the user's open order. The constructor prices the item, then initComponents builds the layout,
 * loads a scaled preview and calls initData. initData renders three read-only HTML panes (names
 * and numbers, prices, sizes) from the item and the image services, and syncs the glass radio
 * buttons and the total label. Each glass handler changes the shared item, recomputes its glass
 * prices and runs initData again, while typing in the count field only refreshes the total. The
 * buy button reuses a stored item and line item where it finds them, saves, refreshes an open
 * order view for the same user and closes the dialog.
 */
package org.dalsatra.artgle.order;

import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.dalsatra.artgle.base.Area;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.enums.GlassType;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.ImageConsumeService;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.services.ItemService;
import org.dalsatra.artgle.services.LineItemService;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.ui.BaseInfoDialog;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Every pane is rebuilt from the item field, so any change to that item must be followed by
 * initData to keep the display in step with it.
 */
public class AddItemToOrderDialog extends JCenterDialog {

	/**
	 * The item shown and priced here. The glass handlers change it in place, so the caller's
	 * object sees those changes. buyBtnActionPerformed may replace it with an already stored
	 * matching item.
	 */
	private Item item;
	/**
	 * Owner of the target order. Its id selects the open order when buying, and decides whether an
	 * open order view gets refreshed.
	 */
	private User user;
	/**
	 * Services are looked up once per dialog, as fields initialize. That happens before the
	 * constructor body runs, so initComponents can already use them.
	 */
	private ImagePriceService imagePriceService = ServiceLocator
			.findService(ImagePriceService.class);
	private ImageScaler imageScaler = ServiceLocator
			.findService(ImageScaler.class);
	private ImageConsumeService imageConsumeService = ServiceLocator
			.findService(ImageConsumeService.class);
	/**
	 * One font shared by the three panes: the family name comes from a bundle key, plain style, 12
	 * point. It is set on each pane right before that pane's text.
	 */
	Font font = new Font(NbBundle.getMessage(EditLineItemDialog.class,
			"EditLineItemDialog.font"), Font.PLAIN, 12);
	private OrderService orderService = ServiceLocator
			.findService(OrderService.class);
	private LineItemService lineItemService = ServiceLocator
			.findService(LineItemService.class);
	private ItemService itemService = ServiceLocator
			.findService(ItemService.class);

	/** Creates new form AddItemToOrderDialog */
	public AddItemToOrderDialog(Item item, User user) {
		// The item must be assigned before initComponents runs, because initComponents ends by
		// calling initData, which reads it.
		this.item = item;
		// Fills the item's computed prices first, so the price and total lines in the first
		// initData pass show real values.
		imagePriceService.caculatePrice(item);
		this.user = user;
		// Builds and lays out the widgets, loads the preview and renders all panes through
		// initData.
		initComponents();

	}

	/**
	 * Rebuilds the base, price and size panes, the glass selection and the total label from the
	 * item's current state. It runs at startup and after every glass change, so each pass starts
	 * from fresh builders and replaces the pane text fully. In each pane, label and value pairs
	 * are appended with the values in red, wrapped in html tags and set in one call.
	 */
	public void initData() {

		// Base pane: the picture name and number are always listed, followed by frame, mat and
		// glass lines only when those parts exist.
		StringBuilder basePaneText = new StringBuilder();

		// The picture is used without a null check, so the item must carry one.
		Picture picture = item.getPicture();
		basePaneText
				.append("<html>&nbsp;&nbsp;"
						+ NbBundle.getMessage(EditLineItemDialog.class,
								"EditLineItemDialog.imageName")
						+ "<font color=#ff0000>").append(picture.getName())
				.append("</font>");
		basePaneText.append("&nbsp;&nbsp;"
				+ NbBundle.getMessage(EditLineItemDialog.class,
						"EditLineItemDialog.imageNumber")
				+ "<font color=#ff0000>").append(picture.getNumber())
				.append("</font><br>");

		// Frame name and number are added only for a framed item.
		Frame frame = this.item.getFrame();

		if (frame != null) {
			basePaneText
					.append("&nbsp;&nbsp;"
							+ NbBundle.getMessage(EditLineItemDialog.class,
									"EditLineItemDialog.frameName")
							+ "<font color=#ff0000>").append(frame.getName())
					.append("</font>");
			basePaneText.append("&nbsp;&nbsp;"
					+ NbBundle.getMessage(EditLineItemDialog.class,
							"EditLineItemDialog.frameNumber")
					+ "<font color=#ff0000>").append(frame.getNumber())
					.append("</font><br>");
		}
		// Mats come from a content object of up to five layers. The mat header appears only when
		// the content exists and isNull reports false. Each layer's number is listed only when
		// that layer is set, so a content with only a first and third mat lists just those two
		// lines.
		MatContent matContent = this.item.constructMatContent();

		if (matContent != null) {
			if (!matContent.isNull()) {
				basePaneText.append("&nbsp;&nbsp;<b>"
						+ NbBundle.getMessage(EditLineItemDialog.class,
								"EditLineItemDialog.matInfo") + "</b><br>");
				Mat firstMat = matContent.getFirstMat();
				if (firstMat != null) {
					basePaneText
							.append("&nbsp;&nbsp;&nbsp;&nbsp;"
									+ NbBundle
											.getMessage(
													EditLineItemDialog.class,
													"EditLineItemDialog.firstMatNumber")
									+ "<font color=#ff0000>")
							.append(firstMat.getNumber()).append("</font><br>");
				}
				Mat secondMat = matContent.getSecondMat();
				if (secondMat != null) {
					basePaneText
							.append("&nbsp;&nbsp;&nbsp;&nbsp;"
									+ NbBundle
											.getMessage(
													EditLineItemDialog.class,
													"EditLineItemDialog.secondMatNumber")
									+ "<font color=#ff0000>")
							.append(secondMat.getNumber()).append("</font><br>");
				}

				Mat thirdMat = matContent.getThirdMat();
				if (thirdMat != null) {
					basePaneText
							.append("&nbsp;&nbsp;&nbsp;&nbsp;"
									+ NbBundle
											.getMessage(
													EditLineItemDialog.class,
													"EditLineItemDialog.thirdMatNumber")
									+ "<font color=#ff0000>")
							.append(thirdMat.getNumber()).append("</font><br>");
				}

				Mat fourthMat = matContent.getFourthMat();
				if (fourthMat != null) {
					basePaneText
							.append("&nbsp;&nbsp;&nbsp;&nbsp;"
									+ NbBundle
											.getMessage(
													EditLineItemDialog.class,
													"EditLineItemDialog.fourthMatNumber")
									+ "<font color=#ff0000>")
							.append(fourthMat.getNumber()).append("</font><br>");
				}

				Mat fifthMat = matContent.getFifthMat();
				if (fifthMat != null) {
					basePaneText
							.append("&nbsp;&nbsp;&nbsp;&nbsp;"
									+ NbBundle
											.getMessage(
													EditLineItemDialog.class,
													"EditLineItemDialog.fifthMatNumber")
									+ "<font color=#ff0000>")
							.append(fifthMat.getNumber()).append("</font><br>");
				}
			}
		}

		// Glass is named only when the item has a glass type.
		if (item.getGlass() != null) {

			basePaneText.append("&nbsp;&nbsp;"
					+ NbBundle.getMessage(BaseInfoDialog.class,
							"BaseInfoDialog.glassType")
					+ "<font color=#ff0000>")
					.append(item.getGlass().getName()).append("</font><br>");
		}

		basePaneText.append("</html>");
		basePane.setFont(font);
		// The pane is in HTML content mode (set in initComponents), so the tags in the text are
		// rendered rather than shown.
		basePane.setText(basePaneText.toString());

		// The whole price section is guarded. Any exception while building it swaps the pane text
		// for a cannot-display message, and the size section below still runs.
		try {

			StringBuilder pricePaneText = new StringBuilder();
			// A freshly built decorate content drives the mat and glass checks in this section,
			// instead of the mat content built for the base pane.
			DecoratePictureContent decoratePictureContent = item
					.constructDecoratePictureContent();
			frame = this.item.getFrame();

			matContent = decoratePictureContent.getMatContent();

			pricePaneText.append("<html>&nbsp;&nbsp;"
					+ NbBundle.getMessage(EditLineItemDialog.class,
							"EditLineItemDialog.salePrice") + "<br>");
			pricePaneText
					.append("&nbsp;&nbsp;&nbsp;&nbsp;"
							+ NbBundle
									.getMessage(EditLineItemDialog.class,
											"EditLineItemDialog.image")
							+ "<font color=#ff0000>")
					.append(FormatUtil.formatNumberToString(item
							.getPicturePrice()))
					.append("</font> "
							+ NbBundle.getMessage(EditLineItemDialog.class,
									"EditLineItemDialog.yuan") + "<br>");

			// Frame price is listed only when a frame is present.
			if (frame != null) {
				pricePaneText.append("&nbsp;&nbsp;&nbsp;&nbsp;"
						+ NbBundle.getMessage(EditLineItemDialog.class,
								"EditLineItemDialog.frame")
						+ "<font color=#ff0000>").append(
						FormatUtil.formatNumberToString(this.item
								.getFramePrice())).append("</font> "
						+ NbBundle.getMessage(EditLineItemDialog.class,
								"EditLineItemDialog.yuan") + "<br>");
			}

			// Mat price appears under the same two conditions as the mat header in the base pane.
			if (matContent != null && !matContent.isNull()) {
				pricePaneText.append("&nbsp;&nbsp;&nbsp;&nbsp;"
						+ NbBundle.getMessage(EditLineItemDialog.class,
								"EditLineItemDialog.mat")
						+ "<font color=#ff0000>").append(
						FormatUtil.formatNumberToString(item.getMatPrice()))
						.append("</font> "
								+ NbBundle.getMessage(
										EditLineItemDialog.class,
										"EditLineItemDialog.yuan") + "<br>");
			}

			// The glass price is recomputed from the content by the service rather than read from
			// the item. It stays 0 and adds no line when no glass is chosen.
			float glassPrice = 0f;
			if (decoratePictureContent.getGlass() != null) {
				glassPrice = imagePriceService
						.calculateGlassPrice(decoratePictureContent);
				pricePaneText.append("&nbsp;&nbsp;&nbsp;&nbsp;"
						+ NbBundle.getMessage(BaseInfoDialog.class,
								"BaseInfoDialog.glassPrice")
						+ "<font color=#ff0000>")
						.append(FormatUtil
								.formatNumberToString(glassPrice))
						.append("</font> "
								+ NbBundle.getMessage(BaseInfoDialog.class,
										"BaseInfoDialog.yuan") + "<br>");
			}

			// The backboard price is always listed, whatever frame, mat or glass the item has.
			float backboardPrice = imagePriceService
					.calculateBackboardPrice(decoratePictureContent);

			pricePaneText.append("&nbsp;&nbsp;&nbsp;&nbsp;"
					+ NbBundle.getMessage(BaseInfoDialog.class,
							"BaseInfoDialog.backboardPrice")
					+ "<font color=#ff0000>")
					.append(FormatUtil.formatNumberToString(backboardPrice))
					.append("</font> "
							+ NbBundle.getMessage(BaseInfoDialog.class,
									"BaseInfoDialog.yuan") + "<br>");
			// The total is read from the item's stored total, not summed from the lines listed
			// above it.
			pricePaneText.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;"
					+ NbBundle.getMessage(EditLineItemDialog.class,
							"EditLineItemDialog.total")
					+ "<font color=#ff0000>")
					.append(FormatUtil.formatNumberToString(item
							.getTotalPrice()))
					.append("</font> "
							+ NbBundle.getMessage(EditLineItemDialog.class,
									"EditLineItemDialog.yuan") + "<br>");

			pricePaneText.append("</html>");
			pricePane.setFont(font);
			pricePane.setText(pricePaneText.toString());
		} catch (Exception ex) {
			// Fallback text, so the price pane never keeps a half-built or stale listing after a
			// failure.
			pricePane.setFont(font);
			pricePane.setText(NbBundle.getMessage(AddItemToOrderDialog.class,
					"EditLineItemDialog.cantDisplay"));
		}

		/** Line Item Size Info */
		StringBuilder itemSizeText = new StringBuilder();

		// This size section sits outside any try, so an exception from the scaler or the consume
		// service here propagates out of initData.
		DecoratePictureContent decoratePictureContent = item
				.constructDecoratePictureContent();
		picture = item.getPicture();
		frame = item.getFrame();
		matContent = decoratePictureContent.getMatContent();

		itemSizeText.append("<html>&nbsp;&nbsp;"
				+ NbBundle.getMessage(EditLineItemDialog.class,
						"EditLineItemDialog.productSize") + "<br>");

		// sizes[0] is the finished width and sizes[1] the finished height, both as strings. Both
		// are reused below to derive the frame length.
		String[] sizes = imageScaler.getSize(decoratePictureContent);
		itemSizeText
				.append("&nbsp;&nbsp;&nbsp;&nbsp;"
						+ NbBundle.getMessage(EditLineItemDialog.class,
								"EditLineItemDialog.width")
						+ "<font color=#ff0000>")
				.append(sizes[0]).append("</font> "+ NbBundle.getMessage(EditLineItemDialog.class,
						"EditLineItemDialog.CM")+"  ");

		itemSizeText
				.append("&nbsp;&nbsp;&nbsp;&nbsp;"
						+ NbBundle.getMessage(EditLineItemDialog.class,
								"EditLineItemDialog.height")
						+ "<font color=#ff0000>")
				.append(sizes[1]).append("</font> "+ NbBundle.getMessage(EditLineItemDialog.class,
						"EditLineItemDialog.CM")+"<br>");

		itemSizeText.append("<html>&nbsp;&nbsp;"
				+ NbBundle.getMessage(EditLineItemDialog.class,
						"EditLineItemDialog.imageSize") + "<br>");

		// The printed picture size is taken straight from the picture, separate from the finished
		// product size above.
		itemSizeText
				.append("&nbsp;&nbsp;&nbsp;&nbsp;"
						+ NbBundle.getMessage(EditLineItemDialog.class,
								"EditLineItemDialog.width")
						+ "<font color=#ff0000>")
				.append(picture.getPrintWidth()).append("</font> "+ NbBundle.getMessage(EditLineItemDialog.class,
						"EditLineItemDialog.CM")+"  ");

		itemSizeText
				.append("&nbsp;&nbsp;&nbsp;&nbsp;"
						+ NbBundle.getMessage(EditLineItemDialog.class,
								"EditLineItemDialog.height")
						+ "<font color=#ff0000>")
				.append(picture.getPrintHeight()).append("</font> "+ NbBundle.getMessage(EditLineItemDialog.class,
						"EditLineItemDialog.CM")+"<br>");

		// Frame length is given only for framed items. It is derived by
		// FormatUtil.calculatePerimeter from the product width and height strings.
		if (frame != null) {

			itemSizeText.append("&nbsp;&nbsp;"
					+ NbBundle.getMessage(EditLineItemDialog.class,
							"EditLineItemDialog.frameSize") + "<br>");

			itemSizeText
					.append("&nbsp;&nbsp;&nbsp;&nbsp;"
							+ NbBundle.getMessage(EditLineItemDialog.class,
									"EditLineItemDialog.length")
							+ "<font color=#ff0000>")
					.append(FormatUtil.calculatePerimeter(sizes[0], sizes[1]))
					.append("</font> "+ NbBundle.getMessage(EditLineItemDialog.class,
							"EditLineItemDialog.CM")+"<br>");
		}

		if (matContent != null) {
			if (!matContent.isNull()) {
				// Mat areas are indexed by layer: 0 for the first mat through 4 for the fifth.
				// Each entry is read only when its mat exists, so the array needs an entry at the
				// index of every present layer. A null array drops the whole mat block, header
				// included.
				Area[] matAreas = imageScaler
						.getMatSize(decoratePictureContent);
				if (matAreas != null) {
					itemSizeText.append("&nbsp;&nbsp;"
							+ NbBundle.getMessage(EditLineItemDialog.class,
									"EditLineItemDialog.matArea") + "<br>");
					Mat firstMat = matContent.getFirstMat();

					if (firstMat != null) {
						itemSizeText
								.append("&nbsp;&nbsp;&nbsp;&nbsp;"
										+ NbBundle
												.getMessage(
														BaseInfoDialog.class,
														"BaseInfoDialog.firstLayer")
										+ "<font color=#ff0000>")
								.append(FormatUtil
										.formatNumberToString(matAreas[0]
												.getWidth()))
								.append("*")
								.append(FormatUtil.formatNumberToString(matAreas[0]
										.getHeight()))
								.append("</font> "+ NbBundle.getMessage(BaseInfoDialog.class,
										"BaseInfoDialog.CM")+"<br>");
					}
					Mat secondMat = matContent.getSecondMat();

					if (secondMat != null) {
						itemSizeText
								.append("&nbsp;&nbsp;&nbsp;&nbsp;"
										+ NbBundle
												.getMessage(
														BaseInfoDialog.class,
														"BaseInfoDialog.secondLayer")
										+ "<font color=#ff0000>")
								.append(FormatUtil
										.formatNumberToString(matAreas[1]
												.getWidth()))
								.append("*")
								.append(FormatUtil.formatNumberToString(matAreas[1]
										.getHeight()))
								.append("</font> "+ NbBundle.getMessage(BaseInfoDialog.class,
										"BaseInfoDialog.CM")+"<br>");
					}

					Mat thirdMat = matContent.getThirdMat();

					if (thirdMat != null) {
						itemSizeText
								.append("&nbsp;&nbsp;&nbsp;&nbsp;"
										+ NbBundle
												.getMessage(
														BaseInfoDialog.class,
														"BaseInfoDialog.thirdLayer")
										+ "<font color=#ff0000>")
								.append(FormatUtil
										.formatNumberToString(matAreas[2]
												.getWidth()))
								.append("*")
								.append(FormatUtil.formatNumberToString(matAreas[2]
										.getHeight()))
								.append("</font> "+ NbBundle.getMessage(BaseInfoDialog.class,
										"BaseInfoDialog.CM")+"<br>");
					}

					Mat fourthMat = matContent.getFourthMat();

					if (fourthMat != null) {
						itemSizeText
								.append("&nbsp;&nbsp;&nbsp;&nbsp;"
										+ NbBundle
												.getMessage(
														BaseInfoDialog.class,
														"BaseInfoDialog.fourthLayer")
										+ "<font color=#ff0000>")
								.append(FormatUtil
										.formatNumberToString(matAreas[3]
												.getWidth()))
								.append("*")
								.append(FormatUtil.formatNumberToString(matAreas[3]
										.getHeight()))
								.append("</font> "+NbBundle.getMessage(BaseInfoDialog.class,
										"BaseInfoDialog.CM")+"<br>");
					}
					Mat fifthMat = matContent.getFifthMat();

					if (fifthMat != null) {
						itemSizeText
								.append("&nbsp;&nbsp;&nbsp;&nbsp;"
										+ NbBundle
												.getMessage(
														BaseInfoDialog.class,
														"BaseInfoDialog.fifthLayer")
										+ "<font color=#ff0000>")
								.append(FormatUtil
										.formatNumberToString(matAreas[4]
												.getWidth()))
								.append("*")
								.append(FormatUtil.formatNumberToString(matAreas[4]
										.getHeight()))
								.append("</font> "+ NbBundle.getMessage(BaseInfoDialog.class,
										"BaseInfoDialog.CM")+"<br>");
					}
				}
			}
		}

		// The consumed glass area, width by height, is shown only when the content has glass.
		if (decoratePictureContent.getGlass() != null) {
			Area glassArea = imageConsumeService
					.caculateGlassConsumeArea(decoratePictureContent);
			itemSizeText.append("&nbsp;&nbsp;"
					+ NbBundle.getMessage(BaseInfoDialog.class,
							"BaseInfoDialog.glass")
					+ "<font color=#ff0000>")
					.append(FormatUtil.formatNumberToString(glassArea
							.getWidth()))
					.append("*")
					.append(FormatUtil.formatNumberToString(glassArea
							.getHeight()))
					.append("</font> "+ NbBundle.getMessage(BaseInfoDialog.class,
							"BaseInfoDialog.CM")+"<br>");

		}

		// The consumed backboard area is always shown, matching the always-present backboard
		// price.
		Area backboardArea = imageConsumeService
				.caculateBackboardConsumeArea(decoratePictureContent);
		itemSizeText.append("&nbsp;&nbsp;"
				+ NbBundle.getMessage(BaseInfoDialog.class,
						"BaseInfoDialog.backboard")
				+ "<font color=#ff0000>")
				.append(FormatUtil.formatNumberToString(backboardArea
						.getWidth()))
				.append("*")
				.append(FormatUtil.formatNumberToString(backboardArea
						.getHeight()))
				.append("</font> "+ NbBundle.getMessage(BaseInfoDialog.class,
						"BaseInfoDialog.CM")+"<br>");
		itemSizeText.append("</html>");
		sizePane.setFont(font);
		sizePane.setText(itemSizeText.toString());

		// Mirrors the item's glass in the radio group. setSelected does not fire ActionEvents, so
		// this does not re-enter the glass handlers and cause a loop. A glass whose index matches
		// neither constant leaves the current selection unchanged.
		GlassType glass = item.getGlass();
		if (glass == null) {
			this.noGlassRadioBtn.setSelected(true);
		} else if (glass.getIndex() == GlassType.COMMON.getIndex()) {
			this.commonGlassRadioBtn.setSelected(true);
		} else if (glass.getIndex() == GlassType.ORGANIC.getIndex()) {
			this.organicGlassRadioBtn.setSelected(true);
		}

		// The total label is the item total times the count. For example, a total of 120.5 and a
		// count of 3 give 361.5 before FormatUtil formats it. A count that does not parse leaves
		// the label as it was.
		try {
			int count = Integer.parseInt(this.countField.getText());
			float totlePrice = item.getTotalPrice();
			this.totalPriceLabel.setText(FormatUtil
					.formatNumberToString(totlePrice * count));
		} catch (Exception e) {
		}
	}

	/**
	 * Creates the widgets, wires their listeners and arranges them with GroupLayout, then loads
	 * the preview and fills in the data. It reads item, so it must run after that field is set.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		// A single ButtonGroup makes the no-glass, common and organic choices mutually exclusive.
		this.glassButtonGroup = new javax.swing.ButtonGroup();
		this.closeBtn = new javax.swing.JButton();
		this.decoratePanel = new javax.swing.JPanel();
		this.imageLabel = new javax.swing.JLabel();
		this.buyBtn = new javax.swing.JButton();
		this.jScrollPane1 = new javax.swing.JScrollPane();
		this.basePane = new org.jdesktop.swingx.JXEditorPane();
		this.jScrollPane2 = new javax.swing.JScrollPane();
		this.sizePane = new org.jdesktop.swingx.JXEditorPane();
		this.jScrollPane3 = new javax.swing.JScrollPane();
		this.pricePane = new org.jdesktop.swingx.JXEditorPane();
		this.jLabel1 = new javax.swing.JLabel();
		this.countField = new javax.swing.JTextField();
		this.jLabel2 = new javax.swing.JLabel();
		this.noGlassRadioBtn = new javax.swing.JRadioButton();
		this.commonGlassRadioBtn = new javax.swing.JRadioButton();
		this.organicGlassRadioBtn = new javax.swing.JRadioButton();
		this.jLabel3 = new javax.swing.JLabel();
		this.totalPriceLabel = new javax.swing.JLabel();
		this.jLabel4 = new javax.swing.JLabel();

		setTitle(org.openide.util.NbBundle.getMessage(AddItemToOrderDialog.class,
				"AddItemToOrderDialog.title")); // NOI18N

		this.closeBtn.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class, "AddItemToOrderDialog.closeBtn.text")); // NOI18N
		// Close only disposes the dialog; nothing is saved.
		this.closeBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				closeBtnActionPerformed(evt);
			}
		});

		this.decoratePanel
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder(org.openide.util.NbBundle.getMessage(
								AddItemToOrderDialog.class,
								"decoratePanel.title")));

		this.imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.imageLabel.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class,
				"AddItemToOrderDialog.imageLabel.text")); // NOI18N

		GroupLayout decoratePanelLayout = new GroupLayout(this.decoratePanel);
		this.decoratePanel.setLayout(decoratePanelLayout);
		// In these GroupLayout calls, -1 means DEFAULT_SIZE, -2 means PREFERRED_SIZE and 32767
		// lets the component stretch. The preview label is fixed at 260 wide, the same width the
		// image is resized to below.
		decoratePanelLayout.setHorizontalGroup(decoratePanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						decoratePanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(this.imageLabel, -2, 260, -2)
								.addContainerGap(16, 32767)));
		decoratePanelLayout.setVerticalGroup(decoratePanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						decoratePanelLayout
								.createSequentialGroup()
								.addComponent(this.imageLabel, -1, 229, 32767)
								.addContainerGap()));

		this.buyBtn.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class, "AddItemToOrderDialog.buyBtn.text")); // NOI18N
		this.buyBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buyBtnActionPerformed(evt);
			}
		});

		this.basePane
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder(org.openide.util.NbBundle.getMessage(
								AddItemToOrderDialog.class,
								"AddItemToOrderDialog.basePane.border.title")));
		// The content type comes from the bundle and must be HTML, or the markup built by initData
		// would show as raw tags.
		this.basePane.setContentType(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class,
				"AddItemToOrderDialog.basePane.contentType")); // NOI18N
		// The panes are display-only; all their text comes from initData.
		this.basePane.setEditable(false);
		this.jScrollPane1.setViewportView(this.basePane);

		this.sizePane
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder(org.openide.util.NbBundle.getMessage(
								AddItemToOrderDialog.class,
								"AddItemToOrderDialog.sizePane.border.title")));
		this.sizePane.setContentType(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class,
				"AddItemToOrderDialog.sizePane.contentType")); // NOI18N
		this.sizePane.setEditable(false);
		this.jScrollPane2.setViewportView(this.sizePane);

		this.pricePane
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder(org.openide.util.NbBundle.getMessage(
								AddItemToOrderDialog.class,
								"AddItemToOrderDialog.pricePane.border.title")));
		this.pricePane.setContentType(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class,
				"AddItemToOrderDialog.pricePane.contentType")); // NOI18N
		this.pricePane.setEditable(false);
		this.jScrollPane3.setViewportView(this.pricePane);

		this.jLabel1.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class, "AddItemToOrderDialog.jLabel1.text")); // NOI18N

		this.countField.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class, "AddItemToOrderDialog.countField.text")); // NOI18N
		// keyReleased fires after the typed character is already in the field, so the handler
		// parses the updated text.
		this.countField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				countFieldKeyReleased(evt);
			}
		});

		this.jLabel2.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class, "AddItemToOrderDialog.jLabel2.text")); // NOI18N

		this.glassButtonGroup.add(this.noGlassRadioBtn);
		this.noGlassRadioBtn.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class,
				"AddItemToOrderDialog.noGlassRadioBtn.text")); // NOI18N
		// Action events cover both mouse and keyboard selection. The handlers never read their
		// event argument, so null is passed.
		this.noGlassRadioBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				noGlassRadioBtnMouseClicked(null);
			}
		});

		this.glassButtonGroup.add(this.commonGlassRadioBtn);
		this.commonGlassRadioBtn.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class,
				"AddItemToOrderDialog.commonGlassRadioBtn.text")); // NOI18N
		this.commonGlassRadioBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				commonGlassRadioBtnMouseClicked(null);
			}
		});

		this.glassButtonGroup.add(this.organicGlassRadioBtn);
		this.organicGlassRadioBtn.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class,
				"AddItemToOrderDialog.organicGlassRadioBtn.text")); // NOI18N
		this.organicGlassRadioBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				organicGlassRadioBtnMouseClicked(null);
			}
		});

		this.jLabel3.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class, "AddItemToOrderDialog.jLabel3.text")); // NOI18N

		// A white background with right-aligned digits, so the total reads like a value field.
		this.totalPriceLabel.setBackground(new java.awt.Color(255, 255, 255));
		this.totalPriceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.totalPriceLabel.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class,
				"AddItemToOrderDialog.totalPriceLabel.text")); // NOI18N
		// Without setOpaque(true) a JLabel does not paint its background, and the white fill would
		// not show.
		this.totalPriceLabel.setOpaque(true);

		this.jLabel4.setText(org.openide.util.NbBundle.getMessage(
				AddItemToOrderDialog.class, "AddItemToOrderDialog.jLabel4.text")); // NOI18N

		// Horizontal layout: a left column with the preview panel over the size pane and the glass
		// radio row, and a right column with the base and price panes stacked over the count,
		// total and button rows.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				
				.createParallelGroup(GroupLayout.Alignment.LEADING)

				.addGroup(

				layout.createSequentialGroup()

						.addContainerGap()

						.addGroup(

						layout.createParallelGroup(
								GroupLayout.Alignment.LEADING)

								.addGroup(

								layout.createSequentialGroup()

										.addGroup(

										layout.createParallelGroup(

										GroupLayout.Alignment.LEADING)

												.addComponent(
														this.jScrollPane2,
														GroupLayout.Alignment.TRAILING,
														-1, 300, 32767)

												.addComponent(
														this.decoratePanel,
														GroupLayout.Alignment.TRAILING,
														-2, -1, -2))

										

										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED))

										.addGroup(

										layout.createSequentialGroup()

												.addComponent(this.jLabel2)

												.addPreferredGap(

												LayoutStyle.ComponentPlacement.UNRELATED)

												.addComponent(
														this.noGlassRadioBtn)

												.addPreferredGap(

												LayoutStyle.ComponentPlacement.RELATED)

												.addComponent(

												this.commonGlassRadioBtn)

												.addPreferredGap(

												LayoutStyle.ComponentPlacement.RELATED)

												.addComponent(

												this.organicGlassRadioBtn)

												.addGap(35, 35, 35)))

										

										.addGroup(

										layout.createParallelGroup(

										GroupLayout.Alignment.LEADING)

												.addGroup(

														GroupLayout.Alignment.TRAILING,

														layout.createSequentialGroup()

																.addGroup(

																layout.createParallelGroup(

																GroupLayout.Alignment.LEADING)

																		.addComponent(

																		this.jScrollPane3,
																		-1,
																		326,
																		32767)

																		.addComponent(

																		this.jScrollPane1,
																		-1,
																		326,
																		32767))

																.addGap(15,
																		15, 15))

												.addGroup(

												layout.createSequentialGroup()

														.addGap(10, 10, 10)

														.addComponent(
																this.jLabel1)

														.addPreferredGap(

														LayoutStyle.ComponentPlacement.RELATED)

														.addComponent(
																this.countField,
																-2, 43, -2)

														.addPreferredGap(

														LayoutStyle.ComponentPlacement.RELATED)

														.addComponent(
																this.jLabel3)

														.addPreferredGap(

														LayoutStyle.ComponentPlacement.RELATED)

														.addGroup(

														layout.createParallelGroup(

														GroupLayout.Alignment.LEADING)

																.addGroup(

																layout.createSequentialGroup()

																		.addGap(10,
																				10,
																				10)

																		.addComponent(
																				this.buyBtn)

																		.addGap(18,
																				18,
																				18)

																		.addComponent(
																				this.closeBtn))

																.addGroup(

																layout.createSequentialGroup()

																		.addComponent(
																				this.totalPriceLabel,
																				-2,
																				120,
																				-2)

																		.addPreferredGap(

																		LayoutStyle.ComponentPlacement.RELATED)

																		.addComponent(
																				this.jLabel4)))

										.addGap(29, 29, 29)))));

		// Vertical layout: the preview beside the base pane, then the size and price panes side by
		// side, then one center-aligned row holding the glass choices, count and total, then the
		// buy and close buttons.
		layout.setVerticalGroup(layout
				
				.createParallelGroup(GroupLayout.Alignment.LEADING)

				.addGroup(

				layout.createSequentialGroup()

						.addGroup(

						layout.createParallelGroup(

						GroupLayout.Alignment.LEADING, false)

								.addGroup(

								layout.createSequentialGroup()

								.addContainerGap()

								.addComponent(this.decoratePanel, -2, -1, -2))

								.addGroup(

								layout.createSequentialGroup()

										.addGap(18, 18, 18)

										.addComponent(this.jScrollPane1)))

						

						.addPreferredGap(
								LayoutStyle.ComponentPlacement.UNRELATED)

						.addGroup(

						layout.createParallelGroup(

						GroupLayout.Alignment.LEADING, false)

								.addComponent(this.jScrollPane3)

								.addComponent(this.jScrollPane2, -1, 301, 32767))

						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)

						.addGroup(

						layout.createParallelGroup(

						GroupLayout.Alignment.CENTER)

								.addComponent(this.organicGlassRadioBtn)

								.addComponent(this.commonGlassRadioBtn)

								.addComponent(this.noGlassRadioBtn)

								.addComponent(this.jLabel2)

								.addComponent(this.totalPriceLabel, -2, 22, -2)

								.addComponent(this.jLabel3)

								.addComponent(this.countField, -2, -1, -2)

								.addComponent(this.jLabel1)

								.addComponent(this.jLabel4))

								.addPreferredGap(

						LayoutStyle.ComponentPlacement.UNRELATED)

								.addGroup(

						layout.createParallelGroup(

						GroupLayout.Alignment.LEADING)

								.addComponent(this.closeBtn)

								.addComponent(this.buyBtn))

								.addGap(19, 19, 19)));

		// pack settles the dialog's final size before center is called.
		pack();
		center();
		// imageLoader and imageResouceService are declared at the end of the class, but all field
		// initializers run before the constructor body, so they are ready here. The image is
		// scaled to 260 by 247 to fit the preview label.
		BufferedImage buffImage = imageLoader.loadImage(imageResouceService.getItemPictureFile(item));
		this.imageLabel.setIcon(new ImageIcon(ImageUtil.resize(buffImage, 260, 247)));
		// The count is forced to 1 before initData, so the first total shown equals one item's
		// total. This overrides the bundle text set on the field earlier.
		this.countField.setText("1");
		// Must come last, because it fills the panes created above and reads the count just set.
		initData();
	}// GEN-END:initComponents

	/**
	 * Same total computation as the end of initData, without rebuilding the panes. Parse errors,
	 * including an empty field, are ignored, so the label keeps its last value while the user is
	 * mid-edit.
	 */
	private void countFieldKeyReleased(java.awt.event.KeyEvent evt) {

		try {
			int count = Integer.parseInt(this.countField.getText());
			float totlePrice = item.getTotalPrice();
			this.totalPriceLabel.setText(FormatUtil
					.formatNumberToString(totlePrice * count));
		} catch (Exception e) {
		}
	}

	/**
	 * Glass changes already made to the item stay on that object after closing.
	 */
	private void closeBtnActionPerformed(java.awt.event.ActionEvent evt) {
		this.dispose();
	}

	/**
	 * The glass is set first so the rebuilt content includes it. That way both glass prices are
	 * computed for the chosen type before initData redraws the panes.
	 */
	private void commonGlassRadioBtnMouseClicked(java.awt.event.MouseEvent evt) {
		this.item.setGlass(GlassType.COMMON);
		DecoratePictureContent content = item.constructDecoratePictureContent();
		this.item.setGlassBasePrice(imagePriceService
				.caculateGlassBasePrice(content));
		this.item.setGlassPrice(imagePriceService.calculateGlassPrice(content));
		this.initData();
	}

	/**
	 * Same steps as the common-glass handler, with the organic type.
	 */
	private void organicGlassRadioBtnMouseClicked(java.awt.event.MouseEvent evt) {
		this.item.setGlass(GlassType.ORGANIC);
		DecoratePictureContent content = item.constructDecoratePictureContent();
		this.item.setGlassBasePrice(imagePriceService
				.caculateGlassBasePrice(content));
		this.item.setGlassPrice(imagePriceService.calculateGlassPrice(content));

		this.initData();
	}

	/**
	 * Clearing the glass zeroes both glass prices on the item directly, without asking the price
	 * service.
	 */
	private void noGlassRadioBtnMouseClicked(java.awt.event.MouseEvent evt) {
		this.item.setGlass(null);
		this.item.setGlassBasePrice(0f);
		this.item.setGlassPrice(0f);

		this.initData();
	}

	/**
	 * Adds the item to the user's open order with the entered count, reusing a stored item and an
	 * existing line item where possible, then closes.
	 */
	private void buyBtnActionPerformed(java.awt.event.ActionEvent evt) {

		int count;
		try {
			// A count that does not parse returns quietly and keeps the dialog open.
			count = Integer.parseInt(this.countField.getText());
		} catch (NumberFormatException e) {
			return;
		}
		// Zero or negative counts are rejected the same way, with no message.
		if (count <= 0) {
			return;
		}
		// This relies on an open order existing for the user, since the order is passed to the
		// lookup and its line items are used below.
		Order order = orderService.findOpenByUserId(this.user.getId());
		// If a matching item is already stored, the dialog switches to that instance and looks for
		// this order's line item holding it. Buying again then adds to that row instead of
		// creating a second one.
		Item itemTemp = itemService.findByItem(this.item);
		LineItem lineItem = null;
		if (itemTemp != null) {
			this.item = itemTemp;
			lineItem = lineItemService.findByOrderAndItem(order, itemTemp);
		} else {
			// A new item is repriced from its current contents, including any glass chosen here,
			// and saved before a line item refers to it.
			imagePriceService.caculatePrice(this.item);
			itemService.save(this.item);
		}
		// No line item yet, either because the item is new or because this order does not hold it,
		// so a new one is built.
		if (lineItem == null) {
			lineItem = new LineItem();

			lineItem.setCount(count);
			lineItem.setOrder(order);
			// Adding the line item to the order's collection keeps the in-memory order in step
			// with the saved line item.
			order.getLineItems().add(lineItem);
			lineItem.setItem(this.item);
			lineItemService.save(lineItem);
		} else {
			// For an existing row, the entered count is passed to addCount and the row is saved
			// again.
			lineItem.addCount(count);
			lineItemService.save(lineItem);
		}

		// An open order view is refreshed only when it shows an order of this same user. Comparing
		// the longValue of the ids avoids comparing boxed ids by reference.
		ExploreOrderImageTopComponent orderImagCom = ExploreOrderImageTopComponent
				.getOpened();

		if (orderImagCom != null && orderImagCom.getOrder() != null) {

			if (orderImagCom.getOrder().getUser().getId().longValue() == this.user
					.getId().longValue()) {
				orderImagCom.refresh();
			}
		}

		// Closes only after a successful add; the early returns above keep the dialog open.
		this.dispose();

	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private org.jdesktop.swingx.JXEditorPane basePane;
	private javax.swing.JButton buyBtn;
	private javax.swing.JButton closeBtn;
	private javax.swing.JRadioButton commonGlassRadioBtn;
	private javax.swing.JTextField countField;
	private javax.swing.JPanel decoratePanel;
	private javax.swing.ButtonGroup glassButtonGroup;
	private javax.swing.JLabel imageLabel;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JScrollPane jScrollPane3;
	private javax.swing.JRadioButton noGlassRadioBtn;
	private javax.swing.JRadioButton organicGlassRadioBtn;
	private org.jdesktop.swingx.JXEditorPane pricePane;
	private org.jdesktop.swingx.JXEditorPane sizePane;
	private javax.swing.JLabel totalPriceLabel;
	/**
	 * Used only by initComponents to load the preview picture file that imageResouceService
	 * resolves for the item.
	 */
	private ImageLoader imageLoader =ServiceLocator
			.findService(ImageLoader.class);
	private ImageResourceService imageResouceService= ServiceLocator
			.findService(ImageResourceService.class);
	// End of variables declaration//GEN-END:variables
}
