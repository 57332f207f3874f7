/*
 * Test action that writes a JSON array of three objects to a fixed file, each holding a single
 * "name" value, then sets the given label to "over".
 */
package org.dalsatra.artgle.manage.action;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

/**
 * 测试JSON导出
 */
public class ExportJsonAction extends AbstractAction {
    
    private JLabel label;
    
    public ExportJsonAction(JLabel label) {
        this.label = label;
    }
    
    @Override
    public void actionPerformed(ActionEvent ev) {
        SwingWorker<String, Object> worker = new SwingWorker<String, Object>() {
            @Override
            protected String doInBackground() throws Exception {
                File file = new File("c:\\json.json");
                if (!file.exists()) {
                    file.createNewFile();
                }
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                object.put("name", "jim");
                array.put(object);
                object = new JSONObject();
                object.put("name", "jim2");
                array.put(object);
                object = new JSONObject();
                object.put("name", "jim3");
                array.put(object);
                // The whole file is overwritten with
                // [{"name":"jim"},{"name":"jim2"},{"name":"jim3"}]; createNewFile above only makes
                // sure the file exists first.
                FileUtils.writeStringToFile(file, array.toString());
                return null;
            }
            
            @Override
            protected void done() {
                label.setText("over");
            }
        };
        // run() executes the work on the calling thread instead of a background thread, as
        // execute() would; done runs after doInBackground finishes.
        worker.run();
        
    }
    
}
