/*
 * Shows one order line item in a dialog and lets the user change its count and save it. The
 * constructor builds and lays out the Swing components, registers validators on the count field,
 * loads a thumbnail of the item's picture, then calls initData to fill three HTML panes with the
 * item's parts, prices and sizes, and finally seeds the count and total fields. A key listener on
 * the count field keeps the total label in step with what is typed. The buy button saves the new
 * count, recalculates and saves the order, refreshes the parent EditOrderDialog and closes. The
 * close button only disposes.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.edyansty.artgle.validation.IntegerValidator;
import org.edyansty.artgle.validation.MinValidator;
import org.edyansty.artgle.validation.Validators;
import org.dalsatra.artgle.base.Area;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.ImageConsumeService;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.services.LineItemService;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

public class EditLineItemDialog extends JCenterDialog
{

	/**
	 * The line item being edited; it supplies every value shown, and its count is overwritten and
	 * merged when the buy button is used.
	 */
	private LineItem lineItem;

	/**
	 * Prices the glass and backboard lines of the price pane in initData.
	 */
	private ImagePriceService imagePriceService = ServiceLocator.findService(ImagePriceService.class);

	/**
	 * Supplies the glass and backboard consumed areas shown in the size pane.
	 */
	private ImageConsumeService imageConsumeService = ServiceLocator.findService(ImageConsumeService.class);

	/**
	 * Supplies the ware size strings and the per-layer mat areas shown in the size pane.
	 */
	private ImageScaler imageScaler = ServiceLocator.findService(ImageScaler.class);

	/**
	 * Plain 12-point font whose family name comes from the resource bundle; initData applies it to
	 * all three HTML panes before setting their text.
	 */
	Font font = new Font(NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.font"), Font.PLAIN, 12);

	/**
	 * Parent dialog; refresh is called on it after a successful save so it shows the new count and
	 * order price.
	 */
	private EditOrderDialog editOrderDialog;

	/**
	 * Holds the checks on the count field; buyBtnActionPerformed saves nothing unless they all
	 * pass.
	 */
	private Validators validators = new Validators();

	/**
	 * Persists the line item after its count changes.
	 */
	private LineItemService lineItemService = ServiceLocator.findService(LineItemService.class);

	/**
	 * Creates the dialog for editing the given line item of an order.
	 */

	public EditLineItemDialog(EditOrderDialog editOrderDialog, LineItem lineItem)
	{
		// Components are created first and configured afterwards, so every field referenced below
		// already exists when its listener or layout is set up.
		super(true);
		this.lineItem = lineItem;
		this.editOrderDialog = editOrderDialog;
		closeBtn = new javax.swing.JButton();
		decoratePanel = new javax.swing.JPanel();
		imageLabel = new javax.swing.JLabel();
		buyBtn = new javax.swing.JButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		basePane = new org.jdesktop.swingx.JXEditorPane();
		jScrollPane2 = new javax.swing.JScrollPane();
		sizePane = new org.jdesktop.swingx.JXEditorPane();
		jScrollPane3 = new javax.swing.JScrollPane();
		pricePane = new org.jdesktop.swingx.JXEditorPane();
		jLabel1 = new javax.swing.JLabel();
		countField = new javax.swing.JTextField();
		jLabel2 = new javax.swing.JLabel();
		totalPriceLabel = new javax.swing.JLabel();
		jLabel4 = new javax.swing.JLabel();

		// The bundle keys marked NOI18N are lookup keys, not display text.
		closeBtn.setText(NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.closeBtn.text")); // NOI18N
		// Closing discards the typed count, because only the buy button writes it back.
		closeBtn.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				closeBtnActionPerformed(evt);
			}
		});

		decoratePanel.setBorder(javax.swing.BorderFactory
				.createTitledBorder(NbBundle.getMessage(EditLineItemDialog.class, "decoratePanel.title"))); // NOI18N

		// The label shows the picture as an icon once the constructor loads it; the bundle text is
		// only what it holds before that.
		imageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		imageLabel
				.setText(NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.imageLabel.text")); // NOI18N

		// Gives the image label a fixed preferred width of 260, the same width the picture is
		// resized to below, so the thumbnail fits without stretching the panel.
		javax.swing.GroupLayout decoratePanelLayout = new javax.swing.GroupLayout(decoratePanel);
		decoratePanel.setLayout(decoratePanelLayout);
		decoratePanelLayout.setHorizontalGroup(
				decoratePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						decoratePanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(imageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 260,
										javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(16, Short.MAX_VALUE)));
		decoratePanelLayout.setVerticalGroup(decoratePanelLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				decoratePanelLayout
						.createSequentialGroup()
						.addComponent(imageLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)
						.addContainerGap()));

		buyBtn.setText(NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.buyBtn.text")); // NOI18N
		// Saving is routed through buyBtnActionPerformed, which runs the validators first.
		buyBtn.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				buyBtnActionPerformed(evt);
			}
		});

		// The three panes are read-only displays; their content type comes from the bundle and
		// must be one that renders the HTML strings built in initData.
		basePane.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(EditLineItemDialog.class,
				"EditLineItemDialog.basePane.border.title"))); // NOI18N
		basePane.setContentType(NbBundle.getMessage(EditLineItemDialog.class,
				"EditLineItemDialog.basePane.contentType")); // NOI18N
		basePane.setEditable(false);
		jScrollPane1.setViewportView(basePane);

		sizePane.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(EditLineItemDialog.class,
				"EditLineItemDialog.sizePane.border.title"))); // NOI18N
		sizePane.setContentType(NbBundle.getMessage(EditLineItemDialog.class,
				"EditLineItemDialog.sizePane.contentType")); // NOI18N
		sizePane.setEditable(false);
		jScrollPane2.setViewportView(sizePane);

		pricePane.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(EditLineItemDialog.class,
				"EditLineItemDialog.pricePane.border.title"))); // NOI18N
		pricePane.setContentType(NbBundle.getMessage(EditLineItemDialog.class,
				"EditLineItemDialog.pricePane.contentType")); // NOI18N
		pricePane.setEditable(false);
		jScrollPane3.setViewportView(pricePane);

		jLabel1.setText(NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.jLabel1.text")); // NOI18N

		// Placeholder text only; the constructor replaces it with the line item's stored count at
		// the end.
		countField.setText(NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.countField.text")); // NOI18N

		// Recomputes the total on every key release so it tracks typing, and reads the item's unit
		// total fresh from the line item each time.
		countField.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent e)
			{
				try
				{
					// Empty or non-numeric text makes parseInt throw, which leaves the label
					// unchanged.
					int count = Integer.parseInt(countField.getText());
					// Total is the item's total price times the typed count, for example 120 and 3
					// give 360, formatted by FormatUtil.
					totalPriceLabel.setText(FormatUtil.formatNumberToString(lineItem.getItem().getTotalPrice()
							* count));
				}
				catch (Exception e2)
				{
					// not a valid count yet; keep the previous total
				}
			}

		});

		jLabel2.setText(NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.jLabel2.text")); // NOI18N

		// Opaque is set so the white background is actually painted behind the total.
		totalPriceLabel.setBackground(new java.awt.Color(255, 255, 255));
		totalPriceLabel.setText(NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.totalPriceLabel.text")); // NOI18N
		totalPriceLabel.setOpaque(true);

		jLabel4.setText(NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.jLabel4.text")); // NOI18N

		// The content layout puts the decorate panel over the size pane on the left, the base pane
		// over the price pane on the right, and a bottom row of count label, count field, total
		// label and its neighbours, then the buy and close buttons.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(
								javax.swing.GroupLayout.Alignment.LEADING,
								layout.createSequentialGroup().addContainerGap().addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(
												jScrollPane2,
												javax.swing.GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE).addComponent(
												decoratePanel, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
												jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
												.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 329,
														Short.MAX_VALUE))).addGroup(
								layout.createSequentialGroup().addGap(39, 39, 39).addComponent(jLabel1).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(countField,
										javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18).addComponent(jLabel2).addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
												totalPriceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 153,
												javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 64,
												Short.MAX_VALUE).addComponent(buyBtn).addGap(18, 18, 18).addComponent(
												closeBtn).addGap(27, 27, 27))).addContainerGap(-1, Short.MAX_VALUE)));
		// Vertically, the decorate panel and base pane share the top band, the size and price
		// panes share the middle band, and the bottom row is baseline-aligned.
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(
								layout.createSequentialGroup().addContainerGap().addComponent(decoratePanel,
										javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(
								layout.createSequentialGroup().addGap(18, 18, 18).addComponent(jScrollPane1))).addGroup(
						layout
								.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(
										layout.createSequentialGroup().addGap(13, 13, 13).addComponent(jScrollPane2,
												javax.swing.GroupLayout.PREFERRED_SIZE, 330,
												javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(
										layout.createSequentialGroup().addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
												jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 333,
												javax.swing.GroupLayout.PREFERRED_SIZE))).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(buyBtn)
								.addComponent(closeBtn).addComponent(jLabel1).addComponent(countField,
										javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel2).addComponent(
										totalPriceLabel).addComponent(jLabel4)).addContainerGap()));

		// Sizing the dialog to its layout before center() lets the centering use the final size.
		pack();

		// Two checks are registered on the count field: one that the text is an integer and one
		// with a minimum of 1.
		validators.add(new IntegerValidator(this, countField, NbBundle.getMessage(getClass(),
				"EditLineItemDialog.countField.name")));
		validators.add(new MinValidator(this, countField, NbBundle.getMessage(getClass(),
				"EditLineItemDialog.countField.name"), 1, true));
		// Centers after pack so the dialog's real size is used.
		center();

		// Field initializers run before the constructor body, so imageLoader and
		// imageResouceService declared at the end of the class are already set here.
		BufferedImage image = imageLoader.loadImage(imageResouceService.getItemPictureFile(lineItem.getItem()));
		// Scales the picture to 260 by 240 to fit the image label's fixed width.
		imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, 260, 240)));
		// Fills the base, price and size panes; an exception from the size part is not caught and
		// leaves the constructor.
		initData();

		// Seeds the field with the stored count, replacing the bundle placeholder.
		countField.setText(lineItem.getCount() + "");
		// Shows the stored total the same way the key listener computes it, unit total times
		// count.
		totalPriceLabel.setText(FormatUtil.formatNumberToString(lineItem.getItem().getTotalPrice() * lineItem.getCount()));
	}

	/**
	 * Builds three HTML strings from the line item and sets them on the base, price and size
	 * panes; values are wrapped in red font tags and indented with non-breaking spaces.
	 */
	public void initData()
	{
		Item item = lineItem.getItem();
		StringBuilder sb = new StringBuilder();
		// The picture section is always written, so the item is expected to have a picture.
		Picture image = item.getPicture();
		sb.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.imageName")
				+ "<font color=#ff0000>").append(image.getName())
				.append("</font>");
		sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.imageNumber")
				+ "<font color=#ff0000>").append(image.getNumber()).append(
				"</font><br>");

		Frame frame = null;
		// Frame name and number appear only when the item has a frame.
		if ((frame = item.getFrame()) != null)
		{
			sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.frameName")
					+ "<font color=#ff0000>").append(frame.getName())
					.append("</font>");
			sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.frameNumber")
					+ "<font color=#ff0000>").append(frame.getNumber())
					.append("</font><br>");
		}
		MatContent matContent = null;
		// The mat block is written only when a mat content exists and its isNull reports false.
		if (((matContent = item.constructMatContent()) != null) && !matContent.isNull())
		{
			sb.append("&nbsp;&nbsp;<b>" + NbBundle.getMessage(getClass(), "EditLineItemDialog.matInfo") + "</b><br>");
			Mat mat = null;
			// Each of the five mat layers is checked on its own, so any layer may be absent
			// without affecting the others.
			if ((mat = matContent.getFirstMat()) != null)
			{
				sb.append(
						"&nbsp;&nbsp;&nbsp;&nbsp;"
								+ NbBundle.getMessage(getClass(), "EditLineItemDialog.firstLayerNumber")
								+ "<font color=#ff0000>").append(
						mat.getNumber()).append("</font><br>");
			}
			if ((mat = matContent.getSecondMat()) != null)
			{
				sb.append(
						"&nbsp;&nbsp;&nbsp;&nbsp;"
								+ NbBundle.getMessage(getClass(), "EditLineItemDialog.secondLayerNumber")
								+ "<font color=#ff0000>").append(
						mat.getNumber()).append("</font><br>");
			}

			if ((mat = matContent.getThirdMat()) != null)
			{
				sb.append(
						"&nbsp;&nbsp;&nbsp;&nbsp;"
								+ NbBundle.getMessage(getClass(), "EditLineItemDialog.thirdLayerNumber")
								+ "<font color=#ff0000>").append(
						mat.getNumber()).append("</font><br>");
			}

			if ((mat = matContent.getFourthMat()) != null)
			{
				sb.append(
						"&nbsp;&nbsp;&nbsp;&nbsp;"
								+ NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.fourthMatNumber")
								+ "<font color=#ff0000>").append(
						mat.getNumber()).append("</font><br>");
			}

			if ((mat = matContent.getFifthMat()) != null)
			{
				sb.append(
						"&nbsp;&nbsp;&nbsp;&nbsp;"
								+ NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.fifthMatNumber")
								+ "<font color=#ff0000>").append(
						mat.getNumber()).append("</font><br>");
			}

		}

		// Glass is listed only when the item has one.
		if (item.getGlass() != null)
		{
			sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.glassType")
					+ "<font color=#ff0000>").append(item.getGlass().getName())
					.append("</font><br>");
		}
		sb.append("</html>");
		basePane.setFont(font);
		basePane.setText(sb.toString());

		// price
		try
		{
			// The whole price section is inside the try, so any exception while building it
			// replaces the entire pane with one message.
			Item item2 = lineItem.getItem();
			StringBuilder sb2 = new StringBuilder();
			// The decorate content carries the mat content and glass used for this section's
			// conditions and service calls.
			DecoratePictureContent content = item2.constructDecoratePictureContent();

			Frame frame2 = item2.getFrame();

			MatContent matContent2 = content.getMatContent();

			sb2.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.price") + "<br>");
			sb2.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.image")
					+ "<font color=#ff0000>").append(item2.getPicturePrice()).append(
					"</font> " + NbBundle.getMessage(getClass(), "EditLineItemDialog.yuan") + "<br>");
			// Frame and mat prices are listed under the same conditions as in the base pane,
			// reading stored prices from the item.
			if (frame2 != null)
				sb2.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.frame")
						+ "<font color=#ff0000>").append(item2.getFramePrice())
						.append("</font> " + NbBundle.getMessage(getClass(), "EditLineItemDialog.yuan") + "<br>");
			if ((matContent2 != null) && !matContent2.isNull())
				sb2.append(
						"&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.mat") + "<font color=#ff0000>")
						.append(item2.getMatPrice()).append("</font> " + NbBundle.getMessage(getClass(), "EditLineItemDialog.yuan")
								+ "<br>");

			// Stays 0 and is not shown when there is no glass.
			float glassPrice = 0.0f;
			if (content.getGlass() != null)
			{
				// Glass price is computed by the price service from the decorate content rather
				// than read from the item.
				glassPrice = imagePriceService.calculateGlassPrice(content);
				sb2.append(
						"&nbsp;&nbsp;&nbsp;&nbsp;"
								+ NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.glass")
								+ "<font color=#ff0000>").append(
						FormatUtil.formatNumberToString(glassPrice)).append(
						"</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.yuan") + "<br>");
			}

			// The backboard line is always written, with its price computed by the price service.
			float backboardPrice = imagePriceService.calculateBackboardPrice(content);
			sb2.append(
					"&nbsp;&nbsp;&nbsp;&nbsp;"
							+ NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.backboard")
							+ "<font color=#ff0000>").append(
					FormatUtil.formatNumberToString(backboardPrice)).append(
					"</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.yuan") + "<br>");

			// The total shown is the item's stored total price, not a sum of the lines listed
			// above it.
			sb2.append(
					"<br>&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.total")
							+ "<font color=#ff0000>").append(
					FormatUtil.formatNumberToString(item2.getTotalPrice())).append(
					"</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.yuan") + "<br>");
			sb2.append("</html>");
			pricePane.setFont(font);
			pricePane.setText(sb2.toString());
		}
		catch (Exception e)
		{
			// On failure the pane shows only the bundle's message, with none of the partial text
			// built so far.
			pricePane.setFont(font);
			pricePane.setText(NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.cantDisplay"));
		}

		// size
		Item size = lineItem.getItem();
		// The size section is not inside a try, so an exception here leaves initData.
		StringBuilder sb4 = new StringBuilder();
		DecoratePictureContent sizeDecoratePictureContent = size.constructDecoratePictureContent();
		Picture sizePic = size.getPicture();
		Frame sizeFrame = size.getFrame();

		MatContent sizeMatContent = sizeDecoratePictureContent.getMatContent();
		sb4.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.wareSize") + "<br>");
		// The returned array is read as width at index 0 and height at index 1.
		String[] wareSize = imageScaler.getSize(sizeDecoratePictureContent);

		sb4.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.wareWidth")
				+ "<font color=#ff0000>").append(wareSize[0])
				.append(
						"</font> " + NbBundle.getMessage(getClass(), "EditLineItemDialog.wareCM") + "<br>");
		sb4.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.wareHeight")
				+ "<font color=#ff0000>").append(wareSize[1])
				.append(
						"</font> " + NbBundle.getMessage(getClass(), "EditLineItemDialog.wareCM") + "<br>");

		// After the ware size, the picture's own print width and height are listed.
		sb4.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.imageSize") + "<br>");
		sb4.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.wareWidth")
				+ "<font color=#ff0000>").append(sizePic.getPrintWidth())
				.append(
						"</font> " + NbBundle.getMessage(getClass(), "EditLineItemDialog.wareCM") + "<br>");
		sb4.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.wareHeight")
				+ "<font color=#ff0000>").append(sizePic.getPrintHeight())
				.append(
						"</font> " + NbBundle.getMessage(getClass(), "EditLineItemDialog.wareCM") + "<br>");

		// The frame line is only written when the item has a frame, and its value is computed by
		// FormatUtil from the two ware size strings.
		if (sizeFrame != null)
		{
			sb4.append("&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.fameSize") + "<br>");
			sb4.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(getClass(), "EditLineItemDialog.fameLength")
					+ "<font color=#ff0000>").append(
					FormatUtil.calculatePerimeter(wareSize[0], wareSize[1])).append(
					"</font> " + NbBundle.getMessage(getClass(), "EditLineItemDialog.wareCM") + "<br>");
		}

		if ((sizeMatContent != null) && !sizeMatContent.isNull())
		{
			// Mat areas are read by fixed position, first layer at index 0 through fifth layer at
			// index 4, so the array must have an entry at the index of each layer present.
			Area[] matAreas = imageScaler.getMatSize(sizeDecoratePictureContent);
			// A null array skips the mat area block entirely, heading included.
			if (matAreas != null)
			{
				sb4.append("&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.matArea")
						+ "<br>");
				Mat mat = null;
				// Same layer checks as in the base pane; each present layer prints its area as
				// width*height.
				if ((mat = sizeMatContent.getFirstMat()) != null)
				{
					sb4.append("&nbsp;&nbsp;&nbsp;&nbsp;"
							+ NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.firstLayer") + "<font color=#ff0000>").append(
							FormatUtil.formatNumberToString(matAreas[0].getWidth())).append("*")
							.append(FormatUtil.formatNumberToString(matAreas[0].getHeight()))
							.append(
									"</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");
				}

				if ((mat = sizeMatContent.getSecondMat()) != null)
				{
					sb4.append("&nbsp;&nbsp;&nbsp;&nbsp;"
							+ NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.secondLayer") + "<font color=#ff0000>").append(
							FormatUtil.formatNumberToString(matAreas[1].getWidth())).append("*")
							.append(FormatUtil.formatNumberToString(matAreas[1].getHeight()))
							.append(
									"</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");
				}

				if ((mat = sizeMatContent.getThirdMat()) != null)
				{
					sb4.append("&nbsp;&nbsp;&nbsp;&nbsp;"
							+ NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.thirdLayer") + "<font color=#ff0000>").append(
							FormatUtil.formatNumberToString(matAreas[2].getWidth())).append("*")
							.append(FormatUtil.formatNumberToString(matAreas[2].getHeight()))
							.append(
									"</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");
				}

				if ((mat = sizeMatContent.getFourthMat()) != null)
				{
					sb4.append("&nbsp;&nbsp;&nbsp;&nbsp;"
							+ NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.fourthLayer") + "<font color=#ff0000>").append(
							FormatUtil.formatNumberToString(matAreas[3].getWidth())).append("*")
							.append(FormatUtil.formatNumberToString(matAreas[3].getHeight()))
							.append(
									"</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");
				}

				if ((mat = sizeMatContent.getFifthMat()) != null)
				{
					sb4.append("&nbsp;&nbsp;&nbsp;&nbsp;"
							+ NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.fifthLayer") + "<font color=#ff0000>").append(
							FormatUtil.formatNumberToString(matAreas[4].getWidth())).append("*")
							.append(FormatUtil.formatNumberToString(matAreas[4].getHeight()))
							.append(
									"</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");
				}
			}
		}
		// Glass area is listed only when the decorate content has glass, computed by the consume
		// service.
		if (sizeDecoratePictureContent.getGlass() != null)
		{
			Area glassArea = imageConsumeService.caculateGlassConsumeArea(sizeDecoratePictureContent);
			sb4.append("&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.glass")
					+ "<font color=#ff0000>").append(
					FormatUtil.formatNumberToString(glassArea.getWidth())).append("*").append(
					FormatUtil.formatNumberToString(glassArea.getHeight())).append(
					"</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");
		}

		// The backboard area is always computed and listed.
		Area backboardArea = imageConsumeService.caculateBackboardConsumeArea(sizeDecoratePictureContent);
		sb4.append("&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.backboard")
				+ "<font color=#ff0000>").append(
				FormatUtil.formatNumberToString(backboardArea.getWidth())).append("*").append(
				FormatUtil.formatNumberToString(backboardArea.getHeight())).append(
				"</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");

		sb4.append("</html>");
		sizePane.setFont(font);
		sizePane.setText(sb4.toString());
	}

	/**
	 * Saves only when every validator passes; otherwise nothing changes and the dialog stays open.
	 */
	protected void buyBtnActionPerformed(ActionEvent evt)
	{
		if (validators.validate())
		{
			// Parsing relies on the validators having accepted the count text.
			lineItem.setCount(Integer.parseInt(countField.getText()));
			// The count is stored on the line item before the order is recalculated and saved.
			lineItemService.merge(lineItem);
			// The order is taken from the line item, so the recalculation covers the order this
			// item belongs to.
			Order order = lineItem.getOrder();
			ImagePriceService ps = ServiceLocator.findService(ImagePriceService.class);
			// Recomputes the order's price after the count change, before the order is merged.
			ps.caculateOrderPrice(order);
			OrderService os = ServiceLocator.findService(OrderService.class);
			// Saves the order with its recalculated price.
			os.merge(order);
			// The parent is refreshed before this dialog closes so it shows the saved values.
			editOrderDialog.refresh();
			dispose();
		}
	}

	/**
	 * Closes without saving; the line item keeps its previous count.
	 */
	protected void closeBtnActionPerformed(ActionEvent evt)
	{
		dispose();
	}

	// Variables declaration - do not modify
	private org.jdesktop.swingx.JXEditorPane basePane;

	private javax.swing.JButton buyBtn;

	private javax.swing.JButton closeBtn;

	/**
	 * Its text is both the source of the live total and the count saved by the buy button.
	 */
	private javax.swing.JTextField countField;

	private javax.swing.JPanel decoratePanel;

	private javax.swing.JLabel imageLabel;

	private javax.swing.JLabel jLabel1;

	private javax.swing.JLabel jLabel2;

	private javax.swing.JLabel jLabel4;

	private javax.swing.JScrollPane jScrollPane1;

	private javax.swing.JScrollPane jScrollPane2;

	private javax.swing.JScrollPane jScrollPane3;

	private org.jdesktop.swingx.JXEditorPane pricePane;

	private org.jdesktop.swingx.JXEditorPane sizePane;

	/**
	 * Shows unit total times count and is rewritten on each key release that parses.
	 */
	private javax.swing.JLabel totalPriceLabel;

	// End of variables declaration
	private ImageLoader imageLoader = ServiceLocator.findService(ImageLoader.class);

	/**
	 * Maps the line item's item to the picture file that the constructor loads for the thumbnail.
	 */
	private ImageResourceService imageResouceService = ServiceLocator.findService(ImageResourceService.class);

}
