/* Stand-in for the host MCU configuration tool (absent): its start, main window and the menu calls a user makes. */
package com.st.microxplorer.maingui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfWriter;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugin.PluginView;

public class MicroXplorer {
	/** The host's main frame: the window and its main panel. */
	public static class IMainFrame {
		private final MainPanel mainPanel = new MainPanel();
		private JFrame rootFrame;

		public MainPanel getMainPanel() {
			return mainPanel;
		}

		public JFrame getRootFrame() {
			return rootFrame;
		}
	}

	private static IMainFrame mainFrame;
	private static PluginView view;

	public static IMainFrame getIMainFrame() {
		if (mainFrame == null)
			mainFrame = new IMainFrame();
		return mainFrame;
	}

	/** Loads the example part named by args[0] (STM32MP25 when absent) and opens the window. */
	public static void main(String[] args) {
		MxSystem.loadMcu(args != null && args.length > 0 ? args[0] : MxSystem.DEFAULT_PART);
		IMainFrame frame = getIMainFrame();
		MxSystem.getMxSystem().removePropertyChangeListener(frame.mainPanel);
		MxSystem.getMxSystem().addPropertyChangeListener(frame.mainPanel);
		frame.mainPanel.resetModified();
		frame.mainPanel.setLayout(new BorderLayout());
		if (GraphicsEnvironment.isHeadless())
			return;
		JFrame f = new JFrame("MCU configuration (stand-in) - " + MxSystem.getMxMcu().getName());
		JMenuBar bar = new JMenuBar();
		JMenu project = new JMenu("Project");
		JMenuItem report = new JMenuItem("Generate report");
		report.addActionListener(e -> {
			File pdf = new File("RIF_report.pdf");
			JOptionPane.showMessageDialog(f, generateReport(pdf, new File("RIF_report.txt")) ? "Report written to " + pdf.getAbsolutePath()
					: "The RIF view wrote no report chapter for " + MxSystem.getMxMcu().getName() + ": its report covers STM32MP2 parts.");
		});
		JMenuItem code = new JMenuItem("Generate code");
		code.addActionListener(e -> generateCode(System.out));
		project.add(report);
		project.add(code);
		bar.add(project);
		f.setJMenuBar(bar);
		f.setContentPane(frame.mainPanel);
		f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		f.setSize(1800, 900);
		frame.rootFrame = f;
		f.setVisible(true);
	}

	public static PluginView getView() {
		return view;
	}

	/** Puts the view in the window, as the host does when it loads a plug-in. */
	static void show(PluginView v) {
		view = v;
		Component ui = v.getUI();
		MainPanel panel = getIMainFrame().getMainPanel();
		panel.removeAll();
		panel.add(ui, BorderLayout.CENTER);
		panel.revalidate();
	}

	/**
	 * "Generate report": the PDF with the view's chapter, and the text report. False, and no PDF,
	 * when the view added nothing to the document (iText cannot close a document with no pages).
	 */
	public static boolean generateReport(File pdf, File text) {
		boolean[] added = { false };
		Document document = new Document() {
			@Override
			public boolean add(Element element) throws DocumentException {
				added[0] = true;
				return super.add(element);
			}
		};
		try (FileOutputStream out = new FileOutputStream(pdf); PrintWriter txt = new PrintWriter(text)) {
			PdfWriter.getInstance(document, out);
			document.open();
			view.generatePdfReport(document, 0);
			if (added[0])
				document.close();
			view.generateTextReport(txt);
		} catch (Exception e) {
			throw new IllegalStateException("Report failed", e);
		}
		if (!added[0])
			pdf.delete();
		return added[0];
	}

	/** "Generate code": asks the view for each RISAF memory's data and prints what it hands back. */
	public static void generateCode(PrintStream out) {
		RIFService rif = MxSystem.getMxMcu().getRIFService();
		for (String tab : rif.getRISAFPanels().keySet()) {
			MxSystem.getMxSystem().firePropertyChange("EventGuiRifGetRisafData", tab, null);
			Object[][][] data = rif.getRisafData(tab);
			out.println("/* RISAF " + tab + " */");
			if (data == null)
				continue;
			for (Object[] row : data[0])
				out.println("  region    " + Arrays.toString(row));
			for (Object[] row : data[1])
				out.println("  subregion " + Arrays.toString(row));
		}
	}
}
