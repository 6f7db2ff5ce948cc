/*
 * Builds a fixed-size modal about box owned by the given frame: a white logo panel on the west, a
 * read-only text pane in the centre and an Ok button at the bottom right. The constructor only
 * lays the dialog out, and the caller makes it visible. Because the dialog is modal, that call
 * blocks until Ok hides it. Ok hides the dialog rather than disposing it, so one instance can be
 * shown again.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class AboutVyGLabJDialog extends JDialog {

	public final static long serialVersionUID = 1L;
	
	private JPanel VyGLabLogoJPanel;
	private JPanel AboutMainJPanel;
	private JLabel VyGLabLogoJLabel;
	private JPanel VyGLabMainTextJPanel;
	private JPanel ExitMainJPanel;
	private JTextPane MainTextPane;
	private JButton OkJButton;
	private JPanel SouthMainJPanel;


	/**
	 * The frame becomes the dialog's owner, and the whole layout is built before the constructor
	 * returns.
	 */
	public AboutVyGLabJDialog(JFrame frame) {
		super(frame);
		initGUI();
	}
	
	/**
	 * Each nested block creates a panel, attaches it to its parent and then fills in its children,
	 * so the code follows the component tree. Any exception is printed, and the setup steps after
	 * the failing one are skipped, which leaves a partly built dialog.
	 */
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			this.getContentPane().setLayout(thisLayout);
			{
				VyGLabLogoJPanel = new JPanel();
				BorderLayout VyGLabLogoJPanelLayout = new BorderLayout();
				this.getContentPane().add(VyGLabLogoJPanel, BorderLayout.WEST);
				VyGLabLogoJPanel.setLayout(VyGLabLogoJPanelLayout);
				VyGLabLogoJPanel.setPreferredSize(new java.awt.Dimension(101, 120));
				VyGLabLogoJPanel.setBackground(new java.awt.Color(255,255,255));
				{
					VyGLabLogoJLabel = new JLabel();
					VyGLabLogoJPanel.add(VyGLabLogoJLabel, BorderLayout.CENTER);
					// The class loader looks the image up relative to the classpath root, so
					// images/LogoVyGLab.gif must be packaged alongside the classes.
					VyGLabLogoJLabel.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/LogoVyGLab.gif")));
					VyGLabLogoJLabel.setPreferredSize(new java.awt.Dimension(167, 120));
					VyGLabLogoJLabel.setBackground(new java.awt.Color(255,255,255));
				}
			}
			{
				AboutMainJPanel = new JPanel();
				BorderLayout AboutMainJPanelLayout = new BorderLayout();
				AboutMainJPanel.setLayout(AboutMainJPanelLayout);
				this.getContentPane().add(AboutMainJPanel, BorderLayout.CENTER);
				AboutMainJPanel.setBackground(new java.awt.Color(255,255,255));
				{
					VyGLabMainTextJPanel = new JPanel();
					FlowLayout VyGLabMainTextJPanelLayout = new FlowLayout();
					AboutMainJPanel.add(VyGLabMainTextJPanel, BorderLayout.CENTER);
					VyGLabMainTextJPanel.setPreferredSize(new java.awt.Dimension(263, 69));
					VyGLabMainTextJPanel.setLayout(VyGLabMainTextJPanelLayout);
					VyGLabMainTextJPanel.setBackground(new java.awt.Color(255,255,255));
					{
						MainTextPane = new JTextPane();
						VyGLabMainTextJPanel.add(MainTextPane);
						MainTextPane.setText("DeLP Viewer - DeLP Tree Visualization Component\nVersión: 1.1 beta\n\nLaboratorio de Investigación y Desarrollo en " +
								"Visualización y Computación Gráfica\nwww.viewer-lab.example");
						// The text pane is display-only: it is neither editable nor focusable, so
						// keyboard focus never lands in it.
						MainTextPane.setEditable(false);
						MainTextPane.setAutoscrolls(false);
						MainTextPane.setFont(new java.awt.Font("Arial",Font.PLAIN,11));
						MainTextPane.setBounds(7, 14, 259, 77);
						MainTextPane.setPreferredSize(new java.awt.Dimension(273, 91));
						MainTextPane.setFocusable(false);
						MainTextPane.setFocusCycleRoot(false);
						MainTextPane.setFocusTraversalKeysEnabled(false);
						MainTextPane.setMargin(new java.awt.Insets(6, 6, 6, 6));
					}
				}
				{
					SouthMainJPanel = new JPanel();
					BorderLayout SouthMainJPanelLayout = new BorderLayout();
					SouthMainJPanel.setLayout(SouthMainJPanelLayout);
					AboutMainJPanel.add(SouthMainJPanel, BorderLayout.SOUTH);
					SouthMainJPanel.setBackground(new java.awt.Color(255,255,255));
					{
						ExitMainJPanel = new JPanel();
						SouthMainJPanel.add(ExitMainJPanel, BorderLayout.EAST);
						ExitMainJPanel.setBackground(new java.awt.Color(255,255,255));
						{
							OkJButton = new JButton();
							ExitMainJPanel.add(OkJButton);
							OkJButton.setText("Ok");
							OkJButton.setPreferredSize(new java.awt.Dimension(62, 22));
							OkJButton.setBackground(new java.awt.Color(255,255,255));
							OkJButton.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
										OkJButtonActionPerformed(evt);
								}
							});
						}
					}
				}
			}
			this.setFocusCycleRoot(false);
			this.setResizable(false);
			this.setTitle("About DeLP Viewer");
			this.setFocusable(false);
			// A window that refuses focus cannot receive keyboard input, so the Ok button can only
			// be pressed with the mouse.
			this.setFocusableWindowState(false);
			this.setFocusTraversalKeysEnabled(false);
			this.setModal(true);
			// The size is fixed in pixels and resizing is disabled, so it must stay large enough
			// for the logo, text and button preferred sizes set above.
			this.setSize(382, 161);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hiding the dialog ends the blocking modal show and returns control to the caller; the dialog
	 * object stays usable for another show.
	 */
	private void OkJButtonActionPerformed(ActionEvent evt) {
		this.setVisible(false);
	}

}
