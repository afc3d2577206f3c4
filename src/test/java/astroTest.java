/*
 * Launches the astro program through its main method once, then drives its panel directly from the
 * test thread or the Swing event thread. The tests call paint by hand, fake button presses and
 * read or set the panel's fields. All tests share the same frame, panel and Graphics, so each test
 * changes state the others see.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class astroTest {
	static JFrame f;
	static astro p;
	static Graphics g;

	@BeforeClass
	public static void lance() throws Exception {
		astro.main(null);
		// The pause gives the window time to appear before the first frame and its first content
		// component are taken as the panel.
		Thread.sleep(1000);
		f = (JFrame) Frame.getFrames()[0];
		p = (astro) f.getContentPane().getComponent(0);
		g = p.getGraphics();
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void presse(Button b) {
		p.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	// one frame: t moves by -d
	static void pas(double d) {
		double t = p.t;
		p.paint(g);
		assertEquals(t - d, p.t, 1e-9);
	}

	@Test
	public void anime() throws Exception {
		p.dt = 0.05;
		double t0 = p.t;
		Thread.sleep(500);
		assertTrue(p.t < t0);
		edt(() -> {
			f.setSize(400, 300);
			f.validate();
			for (int i = 0; i < 130; i++) {
				pas(p.dt);
				assertEquals(Math.min(p.getWidth(), p.getHeight()) / 2, p.rx4);
				// Checks that M lies on the astroid |x|^(2/3)+|y|^(2/3) = rx4^(2/3), within 2.
				double a = Math.pow(Math.abs(p.xM), 2 / 3.) + Math.pow(Math.abs(p.yM), 2 / 3.);
				assertEquals(Math.pow(p.rx4, 2 / 3.), a, 2);
				assertEquals(p.r, Math.hypot(p.xM - p.xC, p.yM - p.yC), 3);
			}
		});
	}

	@Test
	public void boutons() throws Exception {
		edt(() -> {
			p.TFadt.setText("0.05");
			presse(p.stop);
			// After recule each frame lowers t by 0.05, after avance it raises t by 0.05, and
			// after stop t stays put.
			presse(p.recule);
			pas(0.05);
			presse(p.avance);
			pas(-0.05);
			presse(p.stop);
			pas(0);
		});
	}

	@Test
	public void trace() throws Exception {
		edt(() -> {
			p.dt = 0.5;
			for (boolean b : new boolean[] { true, false }) {
				if (p.btrace != b)
					presse(p.tr);
				p.t = 1.2;
				astro.img = null;
				p.paint(g);
				p.paint(g);
				// The point is read after the second frame. After the third frame, blue in its 5×5
				// neighbourhood means the trace was kept.
				int x = p.xM1 + p.xy0, y = p.yM1 + p.xy0, n = 0;
				p.paint(g);
				for (int i = -2; i <= 2; i++)
					for (int j = -2; j <= 2; j++)
						if (((BufferedImage) astro.img).getRGB(x + i, y + j) == Color.BLUE.getRGB())
							n++;
				assertEquals(b, n > 0);
			}
		});
	}

	@Test
	public void champs() throws Exception {
		edt(() -> {
			p.TFadt.setText("-0.2");
			p.TFDT.setText("-30");
			presse(p.stop);
			// Negative entries are stored as positive values.
			assertEquals(0.2, p.adt, 0);
			assertEquals(30, p.DT);
		});
	}
}
