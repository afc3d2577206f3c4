/*
 * Animates a small circle rolling inside a large circle four times its radius, and a blue point
 * moving along the astroid x = R·cos³t, y = R·sin³t. A background thread calls repaint every DT
 * milliseconds. Each paint draws into a cached offscreen image and then advances the angle t by
 * dt. The buttons set the sign of dt or toggle tracing, and each press also rereads both text
 * fields.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class astro extends Panel implements Runnable, ActionListener {
   static final long serialVersionUID = 220915L;
	int xyMax, xy0, r, rx2, rx3, rx4, rx8, xy0mrx4, DT, xM, yM, xM1, yM1, xC, yC, xC1, yC1,
			xy0mr, xy0pr, xy0m2 ; 
	double t, dt, adt, z;
	static Thread trace ;
	boolean btrace = true ;
	TextField TFadt, TFDT;
	Button recule, avance, stop, tr;
	static Image img;
	static Graphics g;
	int gw, gh;
	int epPoint = 5 ;

	public astro() {
		setFont(new Font("SansSerif", Font.PLAIN, 10));
	
		setBackground(Color.WHITE);
		t = 0.0;
		adt = 0.05;
		dt = adt;
		DT = 50;
		add(recule = new Button("<<"));
		recule.addActionListener(this);
		add(avance = new Button(">>"));
		avance.addActionListener(this);
		add(stop = new Button("Stop"));
		stop.addActionListener(this);
		add(tr = new Button("Trace"));
		tr.addActionListener(this);
		add(new Label("dt ="));
		add(TFadt = new TextField("0.05", 10));
		add(TFDT = new TextField("50", 10));
		add(new Label("ms"));
		trace = new Thread(this);
		trace.start();
	}

	public void run() {
		Thread t = Thread.currentThread();
		// The loop runs only while the static trace field still refers to this thread.
		while (t == trace) {
			repaint();
			try {
				Thread.sleep(DT);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Skipping the default clear keeps earlier frames, and so the trail, in the offscreen image.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g1) {
		if (img == null || gw != getSize().width || gh != getSize().height) {
			gw = getSize().width;
			gh = getSize().height;
			img = createImage(gw, gh);
			g = img.getGraphics();
			// drawing area is the smaller of width and height
			xyMax = Math.min(gw, gh);
			xy0 = xyMax / 2;
			// For example, with xyMax = 400 we get r = 50, the small circle's centre path rx3 =
			// 150, and the outer radius rx4 = 200, four times r.
			r = xyMax / 8;
			rx2 = xyMax / 4;
			rx3 = r + rx2;
			rx4 = xyMax / 2;
			rx8 = xyMax;
			xy0mrx4 = xy0 - rx4;
			xy0mr = xy0 - r;
			xy0pr = xy0 + r;
			xy0m2 = xy0 - 2 ;
			xC = rx3;
			yC = 0;
			xM = rx4;
			yM = 0;

			g.setColor(Color.WHITE);
			g.fillRect(0, 0, gw, gh);
		}
		// Erasing in white at the previous position clears the old circle and, unless tracing is
		// on, the old point.
		g.setColor(Color.WHITE);
		g.drawOval(xy0mr + xC1, xy0mr + yC1, rx2, rx2);
		if (!btrace) g.fillOval(xM1 + xy0m2, yM1 + xy0m2, epPoint, epPoint);
		g.setColor(Color.RED);
		// The axes and the large circle are redrawn every frame because the white erasure may cut
		// through them.
		g.drawLine(0, xy0, xyMax, xy0);
		g.drawLine(xy0, 0, xy0, xyMax);
		g.setColor(Color.BLACK);
		g.drawOval(xy0mrx4, xy0mrx4, rx8, rx8);
		g.drawOval(xy0mr + xC, xy0mr + yC, rx2, rx2);
		g.setColor(Color.BLUE);
		g.fillOval(xM + xy0m2, yM + xy0m2, epPoint, epPoint);
		g1.drawImage(img, 0, 0, this);
		xC1 =xC;
		yC1 =yC;
		xM1 =xM;
		yM1 =yM;
		// With the default dt = 0.05, t decreases.
		t -= dt;
		xC = (int) (rx3 * Math.cos(t));
		yC = (int) (rx3 * Math.sin(t));
		z = Math.cos(t);
		xM = (int) (rx4 * z * z * z);
		z = Math.sin(t);
		yM = (int) (rx4 * z * z * z);
	}

	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource() == recule) {
			dt = adt;
		} else if (ev.getSource() == avance) {
			dt = -adt;
		} else if (ev.getSource() == stop) {
			dt = 0.0;
		} else if (ev.getSource() == tr) {
			btrace = !btrace;
		}
		// A non-numeric entry throws here, after dt or btrace has already changed.
		adt = Math.abs(Double.parseDouble(TFadt.getText()));
		DT = Math.abs(Integer.parseInt(TFDT.getText()));
	}

	public static void main(String[] args) {
		astro lastro = new astro();
		JFrame f;
		f = new JFrame("Astroïde");
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.add(lastro) ;
		f.setSize(500,500);
		f.setVisible(true);
	}
}
