/*
 * Non-modal dialog that reads gpl.txt and shows it in a read-only monospaced text area, centred on
 * screen at a fixed 600 by 300 size. Everything happens in the constructor: the file is read line
 * by line, the text area is added and the dialog made visible. If the file is missing or
 * unreadable the dialog stays hidden. Closing the window only hides it.
 */
package it.sollavex.diamedia;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Un dialog che mostra il testo della licenza letto dal file gpl.txt.
 */
class Licenza extends JDialog implements WindowListener {
  public Licenza(Frame owner) {
    super(owner, "Licenza");
    addWindowListener(this);
    int width = 600;
    int height = 300;
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    setSize(width, height);
    setLocation((screen.width / 2 - width / 2), (screen.height / 2 - height / 2));
    setResizable(false);
    try {
      StringBuffer sb = new StringBuffer();
      // Relative path, so it resolves against the process working directory.
      BufferedReader inStream = new BufferedReader(new FileReader(new File("gpl.txt")));
      String s;
      while ((s = inStream.readLine()) != null) {
        // readLine strips line terminators, so each line gets a newline back.
        sb.append(s + "\n");
      }
      inStream.close();
      JTextArea textArea = new JTextArea(sb.toString());
      textArea.setEditable(false);
      textArea.setMargin(new Insets(10, 10, 10, 10));
      textArea.setFont(new Font("monospaced", Font.PLAIN, 12));
      JScrollPane scrollPane = new JScrollPane(textArea);
      getContentPane().add(scrollPane);
      this.show();
      this.repaint();
    } catch (FileNotFoundException ex){
      // On a read error no text area was added and the dialog is never shown.
      this.setVisible(false);
    } catch (IOException e){
      this.setVisible(false);
    }
  }

  public void windowActivated(WindowEvent e) {
  }
  public void windowClosed(WindowEvent e) {
  }
  public void windowClosing(WindowEvent e) {
    setVisible(false);
  }
  public void windowDeactivated(WindowEvent e) {
  }
  public void windowDeiconified(WindowEvent e) {
  }
  public void windowIconified(WindowEvent e) {
  }
  public void windowOpened(WindowEvent e) {
  }
}
