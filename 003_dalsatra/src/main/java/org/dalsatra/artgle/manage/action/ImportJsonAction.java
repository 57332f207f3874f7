/*
 * Test action that reads the fixed JSON file written by ExportJsonAction, parses it as an array
 * and prints each element's "name" to standard output, then sets the label to "over".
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
 * 测试JSON导入
 */
public class ImportJsonAction extends AbstractAction {
    
    private JLabel label;
    
    public ImportJsonAction(JLabel label) {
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
                // A file just created by the step above is empty, and parsing empty text as an
                // array throws. The worker captures that exception, so done still runs and sets
                // the label.
                JSONArray array = new JSONArray(FileUtils.readFileToString(file));
                for (int i = 0; i < array.length(); i++) {
                    // Each element is cast to JSONObject, so the file must hold an array of
                    // objects.
                    JSONObject obj = (JSONObject) array.get(i);
                    System.out.println(obj.get("name"));
                }
                return null;
            }
            
            @Override
            protected void done() {
                label.setText("over");
            }
        };
        worker.run();
        
    }
}
