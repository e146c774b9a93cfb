package app.guide.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.veldedex.kids.R;
import com.veldedex.kids.activity.YinsiActivity;
import com.veldedex.kids.databinding.DialogPremssionLayoutBinding;
import com.veldedex.kids.interfaces.CallbackInterface;
import com.veldedex.kids.utils.ConvertUtils;
import com.veldedex.kids.utils.SystemUtil;

/**
 * Walks the user through one system permission screen, chosen by step, with brand-specific
 * instructions. Pressing a button only reports back through the callback. Nothing in this class
 * dismisses the dialog, so the callback owner must close it.
 */
public class PermissionGuideDialog extends Dialog {

    public DialogPremssionLayoutBinding binding;
    public Context context;
    public CallbackInterface callback;


    /**
     * Only 1 to 9 have text below. Any other value leaves the layout's text untouched in both
     * switches, though the button still reports that value.
     */
    public int step = 1;

    /**
     * Read once, in onCreate. Set it before the first show(); changing it later does not change
     * the text or visibility already applied.
     */
    public boolean needRetry = false;

    /**
     * @param step 要引导设置的权限
     */
    public PermissionGuideDialog(Context context, int themeResId, int step, CallbackInterface callbackInterface) {
        super(context, themeResId);

        this.context = context;
        this.step = step;
        this.callback = callbackInterface;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and attachToRoot false, because setContentView below attaches
        // the root to the dialog window.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_premssion_layout, null, false);
        setContentView(binding.getRoot());
        // With both turned off, back and outside taps leave the dialog open. The only way out is
        // the callback owner dismissing it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 100;
        // Full-width window with 20dp of decor padding on each side. On a 360dp-wide screen, the
        // content ends up 320dp wide.
        getWindow().getDecorView().setPadding(ConvertUtils.dp2Px(20), 0, ConvertUtils.dp2Px(20), 0);
        dialogWindow.setAttributes(lp);

        binding.contactText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.contactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YinsiActivity.class);//隐私协议
                // The extra is a String, so the receiving activity must read it with
                // getStringExtra, not as an int.
                intent.putExtra("type", "3");
                context.startActivity(intent);
            }
        });

        // The retry wording on the first button goes together with making the second one visible.
        // That second button is the only place that reports 0.
        if (needRetry) {
            binding.settingButton.setText("前往设置（如果还未设置）");
            binding.retryButton.setVisibility(View.VISIBLE);

        } else {
            binding.settingButton.setText("前往设置");
            binding.retryButton.setVisibility(View.GONE);

        }

        binding.guideRadioGroup.setVisibility(View.GONE);
        // Registered before the brand branches run, so any check change they make in this group
        // already goes through this listener. Ids other than the two cases leave both views as
        // they are.
        binding.guideRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                switch (id) {
                    case R.id.dh_radio:
                        binding.stepsText.setVisibility(View.GONE);
                        binding.guideImage.setVisibility(View.VISIBLE);
                        break;
                    case R.id.wenzi_radio:
                        binding.stepsText.setVisibility(View.VISIBLE);
                        binding.guideImage.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // The heading uses the raw brand string. The match below is case-insensitive, so "Huawei"
        // and "HUAWEI" both pick the first branch.
        binding.brandText.setText(SystemUtil.getDeviceBrand() + "手机操作步骤如下：");
        String brand = SystemUtil.getDeviceBrand();
        // Only five brand groups get steps text. Any other brand skips straight to the shared
        // title and description switch, and the steps area keeps its layout text.
        if ("HUAWEI".equalsIgnoreCase(brand)) {
            switch (step) {
                case 1://无障碍
                    // Only steps 1 and 4 load an image, in every brand. The other steps set text
                    // only.
                    DrawableRequestBuilder<Integer> accessibilityImage = Glide.with(binding.guideRadioGroup.getContext()).load(R.drawable.hw_wza);
                    accessibilityImage.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    accessibilityImage.into(binding.guideImage);
                    binding.dhRadio.setChecked(true);
                    binding.stepsText.setText("1. 在引导的“无障碍”设置界面，（往下到底）找到“已安装的服务”并进入。\n\n2. 在“已下载的服务”，找到“蛋蛋关爱”，点击进入。\n\n3. 启用“蛋蛋关爱”，并在弹出确认框按“确定”。\n\n4. 按左上角的导航返回蛋蛋关爱APP。");
                    break;
                case 2://悬浮窗
                    binding.stepsText.setText("1. 在引导的“显示在其他应用的上层”权限设置界面，找到“蛋蛋关爱”，开启。\n\n2. 按左上角的导航返回蛋蛋关爱APP。");
                    break;
                case 3://电池优化
                    binding.stepsText.setText("在引导的“电池优化”设置界面，选择“关闭”。");

                    break;
                case 4://后台运行
                    DrawableRequestBuilder<Integer> backgroundImage = Glide.with(binding.guideRadioGroup.getContext()).load(R.drawable.hw_zqd);
                    backgroundImage.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    backgroundImage.into(binding.guideImage);
                    binding.dhRadio.setChecked(true);
                    binding.stepsText.setText("1. 在接下来弹出的设置界面，找到“应用和服务”并点击进入。\n\n2. 选择“应用启动管理”，关掉“蛋蛋关爱”的自动管理。\n\n3. 在弹出的“手动管理”界面，开启所有的允许开关，按“确定”。\n\n4. 设置完成，回手机桌面，找到“蛋蛋关爱”APP，继续完成绑定流程。");
                    break;
                case 5://通讯权限
                    binding.stepsText.setText("1. 在引导的“手机通话记录”权限设置界面，选择“始终允许”。\n\n2. 在引导的“访问通讯录”权限设置界面，选择“始终允许”。\n\n3. 在引导的“发送和查看短信”权限设置界面，选择“始终允许”。");

                    break;
                case 6://文件存储权限
                    binding.stepsText.setText("1. 在引导的“访问媒体和文件”权限设置界面，选择“允许”。\n\n2. 在引导的“获取设备信息”权限设置界面，选择“始终允许”。");
                    break;
                case 7://管理员设备权限
                    binding.stepsText.setText("在引导的“激活设备管理器”权限设置界面，选择“激活”。");
                    break;
                case 8://定位权限
                    binding.stepsText.setText(" 1.在引导的“GPS定位”权限设置界面，选择“始终允许”。");
                    break;
                case 9://允许安装权限
                    binding.stepsText.setText(" 在引导的“允许安装应用”设置界面，打开此设置开关。");
                    break;
            }

        } else if ("XIAOMI".equalsIgnoreCase(brand)) {
            switch (step) {
                case 1://无障碍
                    DrawableRequestBuilder<Integer> accessibilityImage = Glide.with(binding.guideRadioGroup.getContext()).load(R.drawable.xm_wza);
                    accessibilityImage.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    accessibilityImage.into(binding.guideImage);
                    binding.dhRadio.setChecked(true);
                    binding.stepsText.setText("1. 在引导的“无障碍”设置界面，选择“已下载的服务”。\n\n2. 在“已下载的应用”，找到“蛋蛋关爱”，点击进入。\n\n3. 开启服务，并在确认页选择“允许”。\n\n4. 按左上角的导航返回蛋蛋关爱APP。");
                    break;
                case 2://悬浮窗

                    binding.stepsText.setText("1. 在引导的“显示在其他应用的上层”界面，开启。\n\n2. 按左上角的导航返回蛋蛋关爱APP");
                    break;
                case 3://电池优化
                    binding.stepsText.setText("在引导的“电池优化”界面，选择“允许”。");

                    break;
                case 4://后台运行
                    DrawableRequestBuilder<Integer> backgroundImage = Glide.with(binding.guideRadioGroup.getContext()).load(R.drawable.xm_zqd);
                    backgroundImage.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    backgroundImage.into(binding.guideImage);
                    binding.dhRadio.setChecked(true);
                    binding.stepsText.setText("1. 在引导的“自启动管理”设置界面，找到“蛋蛋关爱”并开启。\n\n2. 进入“蛋蛋关爱”，确认“系统唤醒”是开启状态。\n\n3. 按左上角的导航返回蛋蛋关爱APP。\n\n4. 如无法正常返回，请手动回手机桌面选择“蛋蛋关爱”继续完成安装。");
                    break;
                case 5://通讯权限
                    binding.stepsText.setText("1. 在引导的“访问通讯录”权限设置界面，选择“允许”。\n\n2. 在引导的“手机通话记录”权限设置界面，选择“允许”。\n\n3. 在引导的“发送和查看短信”权限设置界面，选择“允许”。\n\n4. 在引导的“管理通话”权限设置界面，选择“允许”。");

                    break;
                case 6://文件存储权限
                    binding.stepsText.setText("在引导的“文件”权限设置界面，选择“允许”。");
                    break;
                case 7://管理员设备权限
                    binding.stepsText.setText("1. 在引导的“启用设备管理应用”权限设置界面，选择“启用此设备管理应用”。\n\n2. 等到倒计时结束，勾选“我已知晓”。点“确定”完成设置。");
                    break;
                case 8://定位权限
                    binding.stepsText.setText(" 1.在引导的“GPS定位”权限设置界面，选择“始终允许”。");
                    break;
                case 9://允许安装权限
                    binding.stepsText.setText(" 在引导的“允许安装应用”设置界面，打开此设置开关。");
                    break;
            }
        } else if ("OPPO".equalsIgnoreCase(brand) || "realme".equalsIgnoreCase(brand)) {
            // "realme" shares every OPPO instruction, including the OPPO images for steps 1 and 4.
            switch (step) {
                case 1://无障碍
                    DrawableRequestBuilder<Integer> accessibilityImage = Glide.with(binding.guideRadioGroup.getContext()).load(R.drawable.oppo_wza);
                    accessibilityImage.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    accessibilityImage.into(binding.guideImage);
                    binding.dhRadio.setChecked(true);
                    binding.stepsText.setText("1. 在引导的“无障碍”设置界面，（往下到底）找到“已下载的应用”。\n\n2. 在“已下载的应用”，找到“蛋蛋关爱”，点击进入。\n\n3. 启用“蛋蛋关爱”，并在弹出确认框按“确定”。\n\n4. 下面的“快捷启用”不需要设置。按左上角的导航返回蛋蛋关爱APP。");
                    break;
                case 2://悬浮窗
                    binding.stepsText.setText("1. 在引导的“悬浮窗管理”界面，找到“蛋蛋关爱”，开启。\n\n2. 按左上角的导航返回蛋蛋关爱APP。");
                    break;
                case 3://电池优化
                    binding.stepsText.setText("1. 在引导的“电池优化”设置界面，选择“允许”。\n\n2. 返回蛋蛋关爱APP。");

                    break;
                case 4://后台运行
                    DrawableRequestBuilder<Integer> backgroundImage = Glide.with(binding.guideRadioGroup.getContext()).load(R.drawable.oppo_zqd);
                    backgroundImage.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    backgroundImage.into(binding.guideImage);
                    binding.dhRadio.setChecked(true);
                    binding.stepsText.setText("1. 在引导的“应用信息”设置界面，选择“耗电管理”。\n\n2. 开启“允许完全后台行为”，及其他所有开关。\n\n3. 按左上角的导航返回蛋蛋关爱APP。");
                    break;
                case 5://通讯权限
                    binding.stepsText.setText("在引导的权限设置界面，保持各权限的“开启”状态。按“确认”即可。");

                    break;
                case 6://文件存储权限
                    binding.stepsText.setText("在引导的权限设置界面，保持各权限的“开启”状态。按“确认”即可。");
                    break;
                case 7://管理员设备权限
                    binding.stepsText.setText("1. 在引导的权限设置界面，输入正确的图像验证码，按“使用”。\n\n2. 在启用“设备管理器”界面，点“激活”。完成设置。");
                    break;
                case 8://定位权限
                    binding.stepsText.setText(" 1.在引导的“GPS定位”权限设置界面，选择“始终允许”。");
                    break;
                case 9://允许安装权限
                    binding.stepsText.setText(" 在引导的“允许安装应用”设置界面，打开此设置开关。");
                    break;
            }
        } else if ("VIVO".equalsIgnoreCase(brand)) {
            switch (step) {
                case 1://无障碍
                    DrawableRequestBuilder<Integer> accessibilityImage = Glide.with(binding.guideRadioGroup.getContext()).load(R.drawable.vivo_wza);
                    accessibilityImage.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    accessibilityImage.into(binding.guideImage);
                    binding.dhRadio.setChecked(true);
                    binding.stepsText.setText("1. 在引导的“无障碍”设置界面，找到“蛋蛋关爱”并进入。\n\n2. 开启“使用蛋蛋关爱”，并在确认界面选择“允许”。");
                    break;
                case 2://悬浮窗
                    binding.stepsText.setText("1. 在引导的“显示在其他应用的上层”界面，找到“蛋蛋关爱”，开启。\n\n2. 按左上角的导航返回蛋蛋关爱APP。");
                    break;
                case 3://电池优化
                    binding.stepsText.setText("在引导的“始终在后台运行”设置界面，选择“允许”。");

                    break;
                case 4://后台运行
                    DrawableRequestBuilder<Integer> backgroundImage = Glide.with(binding.guideRadioGroup.getContext()).load(R.drawable.vivo_zqd);
                    backgroundImage.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    backgroundImage.into(binding.guideImage);
                    binding.dhRadio.setChecked(true);
                    binding.stepsText.setText("1. 在引导的“设置”设置界面，（往下）找到“电池”并进入。\n\n2. 选择“后台耗电管理”，找到“蛋蛋关爱”，选择最下面的“不限制后台用电”。\n\n3. 返回蛋蛋关爱APP，如果无法正常返回，请进入手机桌面打开“蛋蛋关爱”完成绑定。");
                    break;
                case 5://通讯权限
                    binding.stepsText.setText("1. 在引导的“手机通话记录”权限设置界面，选择“允许”。\n\n2. 在引导的“访问通讯录”权限设置界面，选择“允许”。\n\n3. 在引导的“发送和查看短信”权限设置界面，选择“允许”。\n\n4. 在引导的“管理通话”权限设置界面，选择“允许”。");

                    break;
                case 6://文件存储权限
                    binding.stepsText.setText("在引导的“文件”权限设置界面，选择“允许”。");
                    break;
                case 7://管理员设备权限
                    binding.stepsText.setText("在引导的权限设置界面，选择“启用此设备管理应用。");
                    break;
                case 8://定位权限
                    binding.stepsText.setText(" 1.在引导的“GPS定位”权限设置界面，选择“始终允许”。");
                    break;
                case 9://允许安装权限
                    binding.stepsText.setText(" 在引导的“允许安装应用”设置界面，打开此设置开关。");
                    break;
            }
        } else if ("SAMSUNG".equalsIgnoreCase(brand)) {
            switch (step) {
                case 1://无障碍
                    DrawableRequestBuilder<Integer> accessibilityImage = Glide.with(binding.guideRadioGroup.getContext()).load(R.drawable.sx_wza);
                    accessibilityImage.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    accessibilityImage.into(binding.guideImage);
                    binding.stepsText.setText("1. 在引导的“辅助功能”设置界面，找到“已安装的应用程序”并点击进入。\n\n2. 开启“蛋蛋关爱”，并在权限确认界面选择“允许”。\n\n3. 系统可能提示“检查您的语言设置”，可以点击“打开”。\n\n4. 设置完成，按左上角的导航返回蛋蛋关爱APP。");
                    break;
                case 2://悬浮窗
                    binding.stepsText.setText("1. 在引导的“悬浮窗”权限设置界面，找到“蛋蛋关爱”，开启。\n\n2. 按左上角的导航返回蛋蛋关爱APP。");
                    break;
                case 3://电池优化
                    binding.stepsText.setText("在引导的“电池优化”设置界面，选择“允许”。");

                    break;
                case 4://后台运行
                    DrawableRequestBuilder<Integer> backgroundImage = Glide.with(binding.guideRadioGroup.getContext()).load(R.drawable.sx_zqd);
                    backgroundImage.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    backgroundImage.into(binding.guideImage);
                    binding.stepsText.setText("1. 在引导的“设置”界面，选择“应用程序”并进入。\n\n2. 选择“蛋蛋关爱”\n\n3. 选择“电池”，选择“不受限制”。\n\n4. 回到手机桌面，打开“蛋蛋关爱APP”完成手机绑定。");
                    break;
                case 5://通讯权限
                    binding.stepsText.setText("1. 在引导的“手机通话记录”权限设置界面，选择“允许”。\n\n2. 在引导的“访问通讯录”权限设置界面，选择“允许”。\n\n3. 在引导的“短信”权限设置界面，选择“允许”。\n\n4. 在引导的“通话”权限设置界面，选择“允许”。");

                    break;
                case 6://文件存储权限
                    binding.stepsText.setText("在引导的“文件”权限设置界面，选择“允许”。");
                    break;
                case 7://管理员设备权限
                    binding.stepsText.setText("在引导的“激活设备管理应用程序”权限设置界面，选择“启动”。");
                    break;
                case 8://定位权限
                    binding.stepsText.setText(" 1.在引导的“GPS定位”权限设置界面，选择“始终允许”。");
                    break;
                case 9://允许安装权限
                    binding.stepsText.setText(" 在引导的“允许安装应用”设置界面，打开此设置开关。");
                    break;
            }
        }
        // Runs for every brand, including unmatched ones, so steps 1 to 9 always get a title and
        // description even when no brand text was set. Several steps share one description
        // sentence because they serve the same purpose.
        switch (step) {
            case 1:
                binding.descText.setText("该权限避免蛋蛋关爱APP被孩子禁用，设备失去保护。");
                binding.titleText.setText("无障碍权限");
                break;

            case 2:
                binding.descText.setText("该权限允许家长发送的蛋蛋消息无需孩子打开即展示。");
                binding.titleText.setText("悬浮框");

                break;

            case 3:
                binding.descText.setText("该权限避免蛋蛋关爱APP被孩子禁用，设备失去保护。");
                binding.titleText.setText("电池优化");

                break;

            case 4:
                binding.descText.setText("该权限避免蛋蛋关爱APP被孩子禁用，设备失去保护。");
                binding.titleText.setText("允许后台运行");

                break;

            case 5:
                binding.descText.setText("此操作将辅助家长管理孩子端通讯记录。");
                binding.titleText.setText("通讯录、电话、短信权限");

                break;

            case 6:
                binding.descText.setText("此操作将允许蛋蛋关爱保存家长设置内容到手机存储。");
                binding.titleText.setText("文件读写权限");

                break;

            case 7:
                binding.descText.setText("该权限避免蛋蛋关爱APP被孩子禁用，从而设备失去保护。");
                binding.titleText.setText("设备管理器权限");

                break;

            case 8:
                binding.descText.setText("该权限用于GPS位置提醒，当孩子离开安全区域家长会收到提醒。");
                binding.titleText.setText("GPS定位权限");

                break;

            case 9:
                binding.descText.setText("该权限用于蛋蛋关爱升级，如果无此权限蛋蛋关爱将无法升级。");
                binding.titleText.setText("允许安装应用权限");

                break;

        }

        // Reads the step field at click time, not its value from onCreate. Because the field is
        // public, reassigning it after show() changes what is reported without updating the text
        // on screen.
        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDataReceived(step);
            }
        });
        // Reports 0, which lies outside the 1 to 9 step range, so the receiver can tell it apart
        // from a request to open a settings screen.
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDataReceived(0);
            }
        });

    }
}
