package app.ads.tasks;

import com.facebook.ads.bridge.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ScoresNoTokenListener implements OnCompleteListener<Object> {
    public final f_2 storage;
    public final String fileUrl;
    public ScoresNoTokenListener(f_2 fm, String url){
        storage = fm;
        fileUrl = url;
    }

    @Override
    public void onComplete(Task<Object> task){
        // Stores the result in storage.i before branching. True continues with fileUrl; false
        // calls b().
        storage.i = task.v();
        if(storage.i) {
            storage.c(fileUrl);
        }
        else{
            storage.b();
        }
    }
}
