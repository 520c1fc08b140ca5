/*
 * Builds a small progress window with a loading image, a status line, a percentage label and an
 * optional progress bar, laid out with FlowLayout in a 420×170 frame. The constructor builds
 * everything except the bar, and show, show(boolean), addBar and removeBar decide whether the bar
 * is attached. Callers then set the title, status text, percentage and bar value. Each setter
 * calls update with the component's own Graphics, which paints at once on the calling thread
 * instead of queuing a repaint. close hides the frame without disposing it, so the same instance
 * can be shown again.
 */
package velrolor;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressWindow {//進捗状況を示すウィンドウに関するクラス

    //進捗説明ウィンドウ
    JFrame frame_prog = new JFrame();
    JPanel panel_text;
    JPanel panel_load = new JPanel();//ローディング画像
    JPanel panel_prog;//進捗%-コマンド
    JLabel label_text;//進捗状態説明文
    JLabel label_prog;//進捗%
    /**
     * Keeps JProgressBar's default range of 0 to 100, so setBar's percentage maps straight onto
     * it; it is not added to the frame in the constructor.
     */
    JProgressBar bar;
    FlowLayout layout_center;

    //コンストラクタ
    ProgressWindow(){
        panel_text = new JPanel();
        panel_prog = new JPanel();
        label_text = new JLabel();
        label_prog = new JLabel();
        bar = new JProgressBar();
        layout_center = new FlowLayout();

        layout_center.setAlignment(FlowLayout.CENTER);
        WinL wl = new WinL();

        frame_prog.setTitle("");
        // A close by the user disposes the frame, while close() only hides it.
        frame_prog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame_prog.setSize(420, 170);
        frame_prog.addWindowListener(wl);
        frame_prog.setLocationRelativeTo(null);
        frame_prog.setLayout(new FlowLayout());

        panel_load.setPreferredSize(new Dimension(380, 40));
        panel_text.setPreferredSize(new Dimension(180, 40));
        panel_prog.setPreferredSize(new Dimension(195, 40));

        Image pic_load = null;
        // The image must sit on the classpath under velrolor/image, or url is null and the next
        // call throws a NullPointerException that the IOException catch does not handle.
        URL url = VelroLor.class.getClassLoader()
        .getResource("velrolor/image/loading.gif");
        try {
            // The cast expects getContent on the GIF resource to return an ImageProducer, which
            // createImage turns into the Image shown by the label.
            pic_load = frame_prog.createImage((ImageProducer)url.getContent());
            JLabel loading = new JLabel(new ImageIcon(pic_load));
            panel_load.add(loading);
        } catch (IOException e) {
            e.printStackTrace();
        }

        label_text.setText("");
        label_text.setPreferredSize(new Dimension(165, 30));
        label_prog.setPreferredSize(new Dimension(195, 30));
        bar.setPreferredSize(new Dimension(370, 20));

        panel_text.add(label_text);
        panel_prog.add(label_prog);

        frame_prog.add(panel_load);
        frame_prog.add(panel_text);
        frame_prog.add(panel_prog);
    }

    void show() {//表示
        frame_prog.add(bar);
        // Painted once before and once after setVisible, so the newly shown window is drawn
        // straight away.
        frame_prog.update(frame_prog.getGraphics());
        frame_prog.setVisible(true);
        frame_prog.update(frame_prog.getGraphics());
    }

    void show(boolean barOption) {//表示
        // With false the window shows only the image, status and percentage; addBar can attach the
        // bar later.
        if(barOption) frame_prog.add(bar);
        frame_prog.update(frame_prog.getGraphics());
        frame_prog.setVisible(true);
        frame_prog.update(frame_prog.getGraphics());
    }

    void close() {//終了
        // Removing the bar and then hiding, not disposing, lets a later show or show(false) decide
        // again whether the bar appears.
        frame_prog.remove(bar);
        frame_prog.update(frame_prog.getGraphics());
        frame_prog.setVisible(false);
    }
    void setTitle(String fileName) {//進捗ウィンドウのタイトルを設定
        frame_prog.setTitle(fileName+" を読み込み中...");
    }

    void setState(String state) {//進捗状態の説明
        label_text.setText(state);
        panel_text.update(panel_text.getGraphics());
        frame_prog.update(frame_prog.getGraphics());
    }

    void setPercent(int bunshi,int bumbo,int decimal) {//進捗率% 小数点第decimal位
        // The precision is spliced into the format string; for example bunshi 1, bumbo 3 and
        // decimal 1 give "33.3 % (1 / 3)". With bumbo 0 the double division yields Infinity or NaN
        // instead of throwing.
        label_prog.setText(String.format("%."+decimal+"f %% (" +bunshi+" / "+ bumbo+")",(double)bunshi / bumbo * 100));
        // The loading panel is repainted as well, so its image is redrawn on each progress step.
        panel_load.update(panel_load.getGraphics());
        panel_prog.update(panel_prog.getGraphics());
        frame_prog.update(frame_prog.getGraphics());
    }
    void setPercent100(int bunshi,int bunbo) {
        // Always shows 100 whatever the counts are; the counts appear only inside the parentheses.
        label_prog.setText(String.format("100 %% ("+bunshi+" / "+ bunbo+")"));
        panel_load.update(panel_load.getGraphics());
        panel_prog.update(panel_prog.getGraphics());
        frame_prog.update(frame_prog.getGraphics());
    }
    void setBar(int bunshi,int bunbo) {
        // Truncates to a whole percent: 2 of 3 gives 66.67, which is stored as 66.
        bar.setValue((int)((double)bunshi / bunbo * 100));
        frame_prog.update(frame_prog.getGraphics());
        bar.update(bar.getGraphics());
        frame_prog.update(frame_prog.getGraphics());
    }
    void setBar100() {
        bar.setValue(100);
        frame_prog.update(frame_prog.getGraphics());
    }
    void addBar() {
        frame_prog.add(bar);
        frame_prog.update(frame_prog.getGraphics());
    }
    void removeBar() {
        frame_prog.remove(bar);
        frame_prog.update(frame_prog.getGraphics());
    }

    /**
     * Every callback returns at once, so closing behaviour comes only from DISPOSE_ON_CLOSE.
     */
    static class WinL implements WindowListener{//進捗状況ウィンドウのWindowListener
        @Override
        public void windowActivated(WindowEvent e) {
            return;
        }
        @Override
        public void windowClosed(WindowEvent e) {
            return;
        }
        @Override
        public void windowClosing(WindowEvent e) {
           return;
        }
        @Override
        public void windowDeactivated(WindowEvent e) {
            return;
        }
        @Override
        public void windowDeiconified(WindowEvent e) {
            return;
        }
        @Override
        public void windowIconified(WindowEvent e) {
            return;
        }
        @Override
        public void windowOpened(WindowEvent e) {
            return;
        }
    }
}
