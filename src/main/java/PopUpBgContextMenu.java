/*
 * Builds the right-click menu for the background. Each item is created with its visible label and
 * given its own fresh listener instance, so no listener object is shared between items. A chosen
 * set of items is then added in display order with separators. Picking an entry hands control to
 * that item's listener. The listeners shown alongside this menu read and change static fields of
 * MainFrame, so the menu itself holds no state beyond its item fields.
 */
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class PopUpBgContextMenu extends JPopupMenu {
	  /**
	   * Created when the field is initialized, before the constructor body runs; its listener is
	   * attached as the constructor's first step.
	   */
	  JMenuItem setGridOrigin = new JMenuItem("Set origin to here");
	  JMenuItem setGridColor;
      JMenuItem setGridStyle;
      JMenuItem setGridSize;
      JMenuItem setGridRotation;
      JMenuItem setGridAlignToLine;
      JMenuItem clearUserLines;
      JMenuItem setLineColor;
      JMenuItem setLineScale;
      JMenuItem setLineScaleFromCoin;
      JMenuItem setThisLinesInfo;
      JMenuItem setAngleUnit;
      JMenuItem setAspectRatioBox;
      JMenuItem setRefreshBackground;
      JMenuItem setRefreshMode;
      JMenuItem setGrabbedImage;
      JMenuItem setClearGrabbedImage;
      JMenuItem setImageScale;
      JMenuItem setImageRotation;
      JMenuItem setImageTransparency;
      JMenuItem setImageTransparentMask;

	  /**
	   * Every item is built and wired before any add call, so each entry already has its listener
	   * when it appears in the menu.
	   */
	  public PopUpBgContextMenu ( ) {
		

	    setGridOrigin.addActionListener(new SetGridOriginActionListener( ));

	    // A JMenuItem's action command defaults to its text. Listeners such as
	    // SetAspectBoxRatioListener test that text for "Set" before acting, so changing a label
	    // can change whether its listener does anything.
	    setGridColor = new JMenuItem("Set grid color");
	    setGridColor.addActionListener(new SetGridColorListener());
   
	    setGridStyle = new JMenuItem("Set grid style");
	    setGridStyle.addActionListener(new SetGridStyleListener());   
	    
	    setGridSize = new JMenuItem("Set grid size in pixels");
	    setGridSize.addActionListener(new SetGridSpacingListener());
    
	    setGridRotation = new JMenuItem("Set grid rotation");
	    setGridRotation.addActionListener(new SetGridRotationListener());
   
	    setGridAlignToLine = new JMenuItem("Align grid to last line");
	    setGridAlignToLine.addActionListener(new SetGridAlignToLineListener());  
	    
	    clearUserLines = new JMenuItem("Clear user lines");
	    clearUserLines.addActionListener(new SetLineClearListener());
   
	    setLineColor = new JMenuItem("Set line color");
	    setLineColor.addActionListener(new SetLineColorListener());
    
	    setThisLinesInfo = new JMenuItem("Show nearest line's info");
	    setThisLinesInfo.addActionListener(new SetThisLinesInfoListener());
    
	    setLineScale = new JMenuItem("Set scale from last line");
	    setLineScale.addActionListener(new SetLineScaleListener());
    
	    setLineScaleFromCoin = new JMenuItem("Set scale from last line over a coin");
	    setLineScaleFromCoin.addActionListener(new SetLineScaleFromCoinListener());
    
	    setAngleUnit = new JMenuItem("Set angle units");
	    setAngleUnit.addActionListener(new SetAngleUnitListener());

	    // This label contains "Set", which SetAspectBoxRatioListener requires before it shows its
	    // dialog.
	    setAspectRatioBox = new JMenuItem("Set aspect ratio box and new line scale");
	    setAspectRatioBox.addActionListener(new SetAspectBoxRatioListener());
    
	    setRefreshBackground  = new JMenuItem("Refresh background");
	    setRefreshBackground.addActionListener(new SetRefreshBackgroundListener());
	    
	    setRefreshMode  = new JMenuItem("Set refresh mode");
	    setRefreshMode.addActionListener(new SetRefreshModeListener());
	    
	    setGrabbedImage  = new JMenuItem("Grab image from desktop");
	    setGrabbedImage.addActionListener(new SetGrabbedImageListener());
	    
	    setClearGrabbedImage  = new JMenuItem("Clear grabbed image");
	    setClearGrabbedImage.addActionListener(new SetClearGrabbedImageListener());
	    
	    setImageScale  = new JMenuItem("Set image scale");
	    setImageScale.addActionListener(new SetImageResizeFactorListener());
	    
	    setImageRotation  = new JMenuItem("Set image rotation");
	    setImageRotation.addActionListener(new SetImageRotationFactorListener());
	    
	    setImageTransparency  = new JMenuItem("Set image transparency");
	    setImageTransparency.addActionListener(new SetImageTransparencyListener());
	    
	    setImageTransparentMask = new JMenuItem("Set Transparency Mask Level");
	    setImageTransparentMask.addActionListener(new SetImageTransparentMaskListener());	    

	    // Display order comes from these add calls, not from the creation order above. The three
	    // separators split the menu into four groups: background refresh, grabbed-image actions,
	    // origin and line tools, then the aspect box and transparency mask.
	    add (setRefreshBackground);
	    addSeparator( );
	    add (setGrabbedImage);
	    add (setClearGrabbedImage);
	    addSeparator( );
	    // The origin, line-info, scale and clear-lines entries form one group, shown after the
	    // image actions.
	    add (setGridOrigin);
	    add(setThisLinesInfo );
	    add(setLineScale );
	    add(setLineScaleFromCoin );
	    add(clearUserLines );
	    addSeparator( );
	    // Last group: the aspect box ratio dialog, followed by the transparency mask entry.
	    add(setAspectRatioBox );
	    add(setImageTransparentMask);

	    
	}
}
