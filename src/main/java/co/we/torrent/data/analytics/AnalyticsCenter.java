/*
 * Sends each analytics event to a list of departments, filled once at construction with a single
 * AppMetrica-backed department. Because it implements the interface it forwards to, callers report
 * to this one object and each event reaches every listed department in the order they were added.
 */
package co.we.torrent.data.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsCenter implements AnalyticsDepartment{

    private final Context context;

    /**
     * Filled in the constructor and never replaced; a new backend has to be added in
     * initializeDepartments.
     */
    private List<AnalyticsDepartment> departments;

    @Inject
    public AnalyticsCenter(Context context) {
        this.context = context;
        initializeDepartments();
    }

    private void initializeDepartments(){
        departments = new ArrayList<>();
        departments.add(new AppMetricaAnalDepartment());
    }

    @Override
    public void addedTorrent(String method) {
        // An exception thrown by one department stops the departments after it from getting the
        // event.
        for (AnalyticsDepartment department: departments){
            department.addedTorrent(method);
        }
    }

    @Override
    public void downloadCompleted() {
        for (AnalyticsDepartment department: departments){
            department.downloadCompleted();
        }
    }

    @Override
    public void downloadFailed(String reason) {
        for (AnalyticsDepartment department: departments){
            department.downloadFailed(reason);
        }
    }

    @Override
    public void searched() {
        for (AnalyticsDepartment department: departments){
            department.searched();
        }
    }

    @Override
    public void torrentsDeleted() {
        for (AnalyticsDepartment department: departments){
            department.torrentsDeleted();
        }
    }
}
