package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

// Drives the program's tables and dialogs in tests: keys, and a button clicked on a dialog.
class Ui
{
	// runs action, clicking the button named button on a dialog it shows, or closing it when button
	// is null; true when one was clicked or closed
	static boolean answering(final String button, Runnable action)
	{
		final boolean[] clicked = {false};
		Thread t = new Thread(() -> {
			while (true)
			{
				for (Window w : Window.getWindows())
				{
					if (!(w instanceof JDialog && w.isShowing())) continue;
					AbstractButton b = button == null ? null : find(w, button);
					if (button == null || b != null)
					{
						clicked[0] = true;
						SwingUtilities.invokeLater(b == null ? () -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)) : b::doClick);
						return;
					}
				}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		t.start();
		action.run();
		t.interrupt();
		return clicked[0];
	}

	static AbstractButton find(Container c, String text)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText().trim())) return (AbstractButton) k;
			AbstractButton b = k instanceof Container ? find((Container) k, text) : null;
			if (b != null) return b;
		}
		return null;
	}

	// a key pressed on the table, with row selected: its key listeners get it
	static void key(JTable j, int row, int code, int modifiers)
	{
		j.setRowSelectionInterval(row, row);
		KeyEvent e = new KeyEvent(j, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : j.getKeyListeners()) l.keyPressed(e);
	}
}
