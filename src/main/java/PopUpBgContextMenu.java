import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class PopUpBgContextMenu extends JPopupMenu {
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

	  public PopUpBgContextMenu ( ) {
		

	    ActionListener SetGridOriginAction = new SetGridOriginActionListener( );
	    setGridOrigin.addActionListener(SetGridOriginAction);

	    setGridColor = new JMenuItem("Set grid color");
	    ActionListener SetGridColorAction = new SetGridColorListener();
	    setGridColor.addActionListener(SetGridColorAction);
   
	    setGridStyle = new JMenuItem("Set grid style");
	    ActionListener SetGridStyleAction = new SetGridStyleListener();
	    setGridStyle.addActionListener(SetGridStyleAction);   
	    
	    setGridSize = new JMenuItem("Set grid size in pixels");
	    ActionListener SetGridSizeAction = new SetGridSpacingListener();
	    setGridSize.addActionListener(SetGridSizeAction);
    
	    setGridRotation = new JMenuItem("Set grid rotation");
	    ActionListener SetGridRotationAction = new SetGridRotationListener();
	    setGridRotation.addActionListener(SetGridRotationAction);
   
	    setGridAlignToLine = new JMenuItem("Align grid to last line");
	    ActionListener SetGridAlignToLineAction = new SetGridAlignToLineListener();
	    setGridAlignToLine.addActionListener(SetGridAlignToLineAction);  
	    
	    clearUserLines = new JMenuItem("Clear user lines");
	    ActionListener ClearUserLinesAction = new SetLineClearListener();
	    clearUserLines.addActionListener(ClearUserLinesAction);
   
	    setLineColor = new JMenuItem("Set line color");
	    ActionListener SetLineColorAction = new SetLineColorListener();
	    setLineColor.addActionListener(SetLineColorAction);
    
	    setThisLinesInfo = new JMenuItem("Show nearest line's info");
	    ActionListener SetThisLinesInfoAction = new SetThisLinesInfoListener();
	    setThisLinesInfo.addActionListener(SetThisLinesInfoAction);
    
	    setLineScale = new JMenuItem("Set scale from last line");
	    ActionListener SetLineScaleAction = new SetLineScaleListener();
	    setLineScale.addActionListener(SetLineScaleAction);
    
	    setLineScaleFromCoin = new JMenuItem("Set scale from last line over a coin");
	    ActionListener SetLineScaleFromCoinAction = new SetLineScaleFromCoinListener();
	    setLineScaleFromCoin.addActionListener(SetLineScaleFromCoinAction);
    
	    setAngleUnit = new JMenuItem("Set angle units");
	    ActionListener SetAngleUnitAction = new SetAngleUnitListener();
	    setAngleUnit.addActionListener(SetAngleUnitAction);

	    setAspectRatioBox = new JMenuItem("Set aspect ratio box and new line scale");
	    ActionListener SetAspectRatioBoxAction = new SetAspectBoxRatioListener();
	    setAspectRatioBox.addActionListener(SetAspectRatioBoxAction);
    
	    setRefreshBackground  = new JMenuItem("Refresh background");
	    ActionListener SetRefreshBackgroundAction = new SetRefreshBackgroundListener();
	    setRefreshBackground.addActionListener(SetRefreshBackgroundAction);
	    
	    setRefreshMode  = new JMenuItem("Set refresh mode");
	    ActionListener SetRefreshModeAction = new SetRefreshModeListener();
	    setRefreshMode.addActionListener(SetRefreshModeAction);
	    
	    setGrabbedImage  = new JMenuItem("Grab image from desktop");
	    ActionListener SetGrabbedImageAction = new SetGrabbedImageListener();
	    setGrabbedImage.addActionListener(SetGrabbedImageAction);
	    
	    setClearGrabbedImage  = new JMenuItem("Clear grabbed image");
	    ActionListener SetClearGrabbedImageAction = new SetClearGrabbedImageListener();
	    setClearGrabbedImage.addActionListener(SetClearGrabbedImageAction);
	    
	    setImageScale  = new JMenuItem("Set image scale");
	    ActionListener SetImageScaleAction = new SetImageResizeFactorListener();
	    setImageScale.addActionListener(SetImageScaleAction);
	    
	    setImageRotation  = new JMenuItem("Set image rotation");
	    ActionListener SetImageRotationAction = new SetImageRotationFactorListener();
	    setImageRotation.addActionListener(SetImageRotationAction);
	    
	    setImageTransparency  = new JMenuItem("Set image transparency");
	    ActionListener SetImageTransparencyAction = new SetImageTransparencyListener();
	    setImageTransparency.addActionListener(SetImageTransparencyAction);
	    
	    setImageTransparentMask = new JMenuItem("Set Transparency Mask Level");
	    ActionListener SetImageTransparentMaskAction = new SetImageTransparentMaskListener();
	    setImageTransparentMask.addActionListener(SetImageTransparentMaskAction);	    

	    add (setRefreshBackground);
	    addSeparator( );
	    add (setGrabbedImage);
	    add (setClearGrabbedImage);
	    addSeparator( );
	    add (setGridOrigin);
	    add(setThisLinesInfo );
	    add(setLineScale );
	    add(setLineScaleFromCoin );
	    add(clearUserLines );
	    addSeparator( );
	    add(setAspectRatioBox );
	    add(setImageTransparentMask);

	    
	}
}
