package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;

/**
 * Ejemplo: abre una ventana con un JDeLPIndexPanel sobre el bosque dado como
 * argumento (un archivo, o una URL).
 */
public class DeLPViewerExample {

	public static void main(String[] args) throws Exception {
		JDeLPIndexPanel panel;
		try {
			panel = new JDeLPIndexPanel(new URL(args[0]));
		} catch (MalformedURLException e) {
			panel = new JDeLPIndexPanel(args[0]);
		}
		JFrame frame = new JFrame("DeLP Viewer");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(panel);
		frame.pack();
		frame.setVisible(true);
	}
}
